package i0;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/** R8's name for androidx.exifinterface.media.ExifInterface; c() is the orientation tag. */
public class g_2 extends ExifInterface {
    public g_2(InputStream inputStream) throws IOException {
        super(inputStream);
    }

    public final int c() {
        return getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
    }
}
