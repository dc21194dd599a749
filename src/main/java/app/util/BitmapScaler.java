/*
 * Stretches a bitmap to fill an exact width and height in a new RGB_565 bitmap without alpha. Each
 * axis is scaled independently, so the aspect ratio is not preserved.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public abstract class BitmapScaler {
    public static Bitmap scaleBitmap(Bitmap bitmapSrc, int maxWidth, int maxHeight) {
        Bitmap scaledBitmap = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.RGB_565);
        float ratioX = maxWidth / (float) bitmapSrc.getWidth();
        float ratioY = maxHeight / (float) bitmapSrc.getHeight();
        float pivotX = maxWidth / 2f;
        float pivotY = maxHeight / 2f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, pivotX, pivotY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        // The source is drawn centred on the target's centre and then scaled about that centre.
        // For example, 200x100 into 100x100 gives ratios 0.5 and 1, a draw position of (-50,0),
        // and a result spanning 0..100 on both axes.
        canvas.drawBitmap(bitmapSrc, pivotX - bitmapSrc.getWidth() / 2f, pivotY - bitmapSrc.getHeight() / 2f, new Paint(Paint.FILTER_BITMAP_FLAG));

        return scaledBitmap;
    }
}
