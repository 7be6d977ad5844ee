/*
 * Parcel creator for three saved-state types, chosen by id. Ids 2 and 3 read a full state with the
 * given class loader; any other id checks that the stored superstate is null and returns the
 * shared empty state. newArray picks its array type by the same id.
 */
package J2;

import android.os.Parcel;
import android.os.Parcelable;

import V2.TextInputSavedState;

import app.savedstate.ExtendableSavedState;

import state.AbsSavedState;

/**
 * R8-merged Parcelable.ClassLoaderCreator of library saved states, picked by id: 2 = material
 * ExtendableSavedState, 3 = TextInputLayout.SavedState (V2.TextInputSavedState), 4 = customview
 * AbsSavedState (always EMPTY_STATE).
 */
public final class c_2 implements Parcelable.ClassLoaderCreator {
    /**
     * Fixed per instance; every value other than 2 and 3 takes the default branch.
     */
    public final int id;

    public c_2(int id) {
        this.id = id;
    }

    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        switch (this.id) {
            case 2:
                return new ExtendableSavedState(source, loader);
            case 3:
                return new TextInputSavedState(source, loader);
            default:
                // Only a null parcelable at this position is accepted, so only an empty state can
                // be read back.
                if (source.readParcelable(loader) != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return AbsSavedState.EMPTY_STATE;
        }
    }

    @Override
    public Object createFromParcel(Parcel source) {
        // The loader-less call passes a null loader to the method above.
        return createFromParcel(source, null);
    }

    @Override
    public Object[] newArray(int size) {
        switch (this.id) {
            case 2:
                return new ExtendableSavedState[size];
            case 3:
                return new TextInputSavedState[size];
            default:
                return new AbsSavedState[size];
        }
    }
}
