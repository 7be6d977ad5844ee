/*
 * A view saved state that carries a map from string keys to Bundles in addition to the parent
 * state. writeToParcel writes the parent state, the entry count, the keys as a string array and
 * the Bundles as a typed array. The Parcel constructor reads them back in exactly that order, so
 * changing only one side breaks restoring.
 */
package app.savedstate;

import J2.c_2;

import androidx.customview.view.AbsSavedState;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;

public final class ExtendableSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new c_2(2);
    /**
     * Keys and values are read and written by position, so key i always pairs with Bundle i.
     */
    public final SimpleArrayMap states;

    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        int size = parcel.readInt();
        // The array is sized from the stored count because readStringArray fills an existing
        // array, and that array has to match the written length.
        String[] keys = new String[size];
        parcel.readStringArray(keys);
        Bundle[] bundles = new Bundle[size];
        parcel.readTypedArray(bundles, Bundle.CREATOR);
        this.states = new SimpleArrayMap(size);
        for (int index = 0; index < size; index++) {
            this.states.put(keys[index], bundles[index]);
        }
    }

    public ExtendableSavedState(Parcelable parcelable) {
        super(parcelable);
        this.states = new SimpleArrayMap(0);
    }

    public String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    @Override // androidx.customview.view.AbsSavedState, android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        int size = this.states.size();
        parcel.writeInt(size);
        String[] keys = new String[size];
        Bundle[] bundles = new Bundle[size];
        // For example, two entries produce a count of 2, then both keys in index order, then both
        // Bundles in the same order.
        for (int index = 0; index < size; index++) {
            keys[index] = (String) this.states.keyAt(index);
            bundles[index] = (Bundle) this.states.valueAt(index);
        }
        parcel.writeStringArray(keys);
        parcel.writeTypedArray(bundles, 0);
    }
}
