package Y;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/** R8's name for androidx.customview.view.AbsSavedState. */
public abstract class b_2 extends AbsSavedState {
    public b_2(Parcelable superState) {
        super(superState);
    }

    public b_2(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
