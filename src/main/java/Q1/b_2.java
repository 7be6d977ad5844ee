package Q1;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** R8's name for play-services-basement's SafeParcelReader.ParseException. */
public class b_2 extends SafeParcelReader.ParseException {
    public b_2(String message, Parcel parcel) {
        super(message, parcel);
    }
}
