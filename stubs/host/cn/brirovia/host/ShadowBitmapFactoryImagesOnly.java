// What the host lacks: Robolectric's legacy BitmapFactory gives a dummy bitmap for data that is no image,
// where a device gives null. This shadow decodes streams and byte arrays with invalid data refused.
package cn.brirovia.host;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.util.function.Supplier;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;

@Implements(BitmapFactory.class)
public class ShadowBitmapFactoryImagesOnly extends ShadowBitmapFactory {

    @Implementation
    protected static Bitmap decodeStream(InputStream stream) {
        return imagesOnly(() -> ShadowBitmapFactory.decodeStream(stream));
    }

    @Implementation
    protected static Bitmap decodeByteArray(byte[] data, int offset, int length) {
        return imagesOnly(() -> ShadowBitmapFactory.decodeByteArray(data, offset, length));
    }

    @Implementation
    protected static Bitmap decodeByteArray(byte[] data, int offset, int length, BitmapFactory.Options options) {
        return imagesOnly(() -> ShadowBitmapFactory.decodeByteArray(data, offset, length, options));
    }

    private static Bitmap imagesOnly(Supplier<Bitmap> decode) {
        setAllowInvalidImageData(false);
        try {
            return decode.get();
        } finally {
            setAllowInvalidImageData(true);
        }
    }
}
