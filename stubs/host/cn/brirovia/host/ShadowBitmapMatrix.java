// What the host lacks: Robolectric's legacy Bitmap.createBitmap(Bitmap, x, y, w, h, Matrix, filter) gives
// a bitmap of the transformed size with no pixels unless the matrix is the identity. This shadow fills
// it from the source through the matrix (scaling, rotation), nearest pixel.
package cn.brirovia.host;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyBitmap;

@Implements(Bitmap.class)
public class ShadowBitmapMatrix extends ShadowLegacyBitmap {

    @Implementation
    protected static Bitmap createBitmap(Bitmap source, int x, int y, int width, int height, Matrix matrix,
            boolean filter) {
        Bitmap shaped = ShadowLegacyBitmap.createBitmap(source, x, y, width, height, matrix, filter);
        if (matrix == null || matrix.isIdentity()) {
            return shaped;
        }
        int[] from = new int[width * height];
        source.getPixels(from, 0, width, x, y, width, height);
        RectF bounds = new RectF(0, 0, width, height);
        matrix.mapRect(bounds);
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        int[] pixels = new int[shaped.getWidth() * shaped.getHeight()];
        float[] point = new float[2];
        for (int row = 0; row < shaped.getHeight(); row++) {
            for (int column = 0; column < shaped.getWidth(); column++) {
                point[0] = bounds.left + column + 0.5f;
                point[1] = bounds.top + row + 0.5f;
                inverse.mapPoints(point);
                int sourceX = (int) Math.floor(point[0]);
                int sourceY = (int) Math.floor(point[1]);
                if (sourceX >= 0 && sourceX < width && sourceY >= 0 && sourceY < height) {
                    pixels[row * shaped.getWidth() + column] = from[sourceY * width + sourceX];
                }
            }
        }
        Bitmap result = Bitmap.createBitmap(shaped.getWidth(), shaped.getHeight(), shaped.getConfig());
        result.setPixels(pixels, 0, shaped.getWidth(), 0, 0, shaped.getWidth(), shaped.getHeight());
        result.setDensity(source.getDensity());
        return result;
    }
}
