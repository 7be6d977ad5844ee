/*
 * Base for Parcelable saved state that wraps a parent state in superState. EMPTY_STATE stands for
 * no parent: the Parcelable constructor stores it as null, writeToParcel writes superState, and
 * reading a null back yields EMPTY_STATE again.
 */
package state;

import android.os.Parcel;
import android.os.Parcelable;

import J2.c_2;

public abstract class AbsSavedState implements Parcelable {
    public static final EmptyState EMPTY_STATE = new EmptyState();

    @Override
    public final int describeContents() {
        return 0;
    }

    public AbsSavedState() {
        this.superState = null;
    }

    /**
     * A null parent throws, so callers pass EMPTY_STATE to mean there is none.
     */
    public AbsSavedState(Parcelable parcelable) {
        if (parcelable == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        this.superState = parcelable == EMPTY_STATE ? null : parcelable;
    }

    // A missing super state is read back as EMPTY_STATE
    public AbsSavedState(Parcel parcel, ClassLoader classLoader) {
        Parcelable readParcelable = parcel.readParcelable(classLoader);
        this.superState = readParcelable == null ? EMPTY_STATE : readParcelable;
    }

    public static final Parcelable.Creator<AbsSavedState> CREATOR = new c_2(4);

    public final Parcelable superState;

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null superState is written as a null parcelable, which the Parcel constructor reads
        // back as EMPTY_STATE.
        parcel.writeParcelable(this.superState, i);
    }
}
