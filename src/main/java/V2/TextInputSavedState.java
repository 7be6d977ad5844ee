/*
 * Saved view state that carries a text field's error message and error-enabled flag through a
 * parcel, on top of the parent's superstate. The parcel constructor must read in the order
 * writeToParcel writes: superstate, error text, then the flag as an int.
 */
package V2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import androidx.customview.view.AbsSavedState;

public final class TextInputSavedState extends AbsSavedState {
    public static final Parcelable.Creator<TextInputSavedState> CREATOR = new J2.c_2(3);
    public CharSequence error;
    public boolean errorEnabled;

    public TextInputSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // CHAR_SEQUENCE_CREATOR reads what TextUtils.writeToParcel wrote, so styled spans in the
        // error survive.
        this.error = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        // Only a stored 1 reads as enabled; any other int reads as false.
        this.errorEnabled = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        TextUtils.writeToParcel(this.error, parcel, i);
        parcel.writeInt(this.errorEnabled ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "TextInputLayout.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " error=" + ((Object) this.error) + "}";
    }

    /**
     * Used when saving: error stays null and errorEnabled false until the caller sets them.
     */
    public TextInputSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
