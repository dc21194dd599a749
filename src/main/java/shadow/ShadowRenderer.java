/*
 * Paints soft shadows on a Canvas using one color at three alpha levels: start, middle and fully
 * transparent. drawCornerShadow fills a pie wedge with a radial gradient, and drawEdgeShadow fills
 * a rectangle with a vertical linear gradient. Each applies the caller's transform between save
 * and restore. Both reuse static color and position arrays and write to the caller's RectF, so the
 * bounds passed in are changed by each call.
 */
package shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

public class ShadowRenderer {
    /**
     * Shared by all instances and refilled on every draw call, just before the gradient is built
     * from them.
     */
    private static final int[] edgeColors = new int[3];
    private static final float[] edgePositions = new float[]{0.0f, 0.5f, 1.0f};
    private static final int[] cornerColors = new int[4];
    /**
     * The second and third stops are set on each call from the corner radius.
     */
    private static final float[] cornerPositions = new float[]{0.0f, 0.0f, 0.5f, 1.0f};
    private int shadowStartColor;
    private int shadowMiddleColor;
    private int shadowEndColor;
    private final Paint cornerShadowPaint;
    private final Paint shadowPaint;
    private final Paint edgeShadowPaint;
    private final Path scratchPath;

    public ShadowRenderer() {
        this(Color.BLACK);
    }

    public ShadowRenderer(int shadowColor) {
        this.scratchPath = new Path();
        // Dithering smooths banding in the gradients.
        this.cornerShadowPaint = new Paint(Paint.DITHER_FLAG);
        this.cornerShadowPaint.setStyle(Paint.Style.FILL);
        // Created before setShadowColor runs, because that method sets this paint's color.
        this.shadowPaint = new Paint();
        setShadowColor(shadowColor);
        this.shadowPaint.setColor(this.shadowStartColor);
        // Copies the corner paint, so it also dithers and fills.
        this.edgeShadowPaint = new Paint(this.cornerShadowPaint);
    }

    /**
     * For a non-negative sweep, the wedge is first recorded from the original bounds; bounds then
     * grow by cornerRadius on every side and the inner wedge is clipped out. A negative sweep uses
     * bounds as given, reversed colors and no clip.
     */
    public void drawCornerShadow(Canvas canvas, Matrix transform, RectF bounds, int cornerRadius, float startAngle, float sweepAngle) {
        boolean negativeSweep = sweepAngle < 0.0f;
        Path arcPath = this.scratchPath;
        if (negativeSweep) {
            int[] colors = cornerColors;
            colors[0] = 0;
            colors[1] = this.shadowEndColor;
            colors[2] = this.shadowMiddleColor;
            colors[3] = this.shadowStartColor;
        } else {
            arcPath.rewind();
            arcPath.moveTo(bounds.centerX(), bounds.centerY());
            arcPath.arcTo(bounds, startAngle, sweepAngle);
            arcPath.close();
            float inset = -cornerRadius;
            bounds.inset(inset, inset);
            int[] colors = cornerColors;
            colors[0] = 0;
            colors[1] = this.shadowStartColor;
            colors[2] = this.shadowMiddleColor;
            colors[3] = this.shadowEndColor;
        }
        // Where the shadow starts along the radius. Original width 4 and radius 8 grow to width
        // 20, so the ratio is 1 - 8/10 = 0.2 and the stops are 0, 0.2, 0.6 and 1.
        float startRatio = 1.0f - (cornerRadius / (bounds.width() / 2.0f));
        float[] positions = cornerPositions;
        positions[1] = startRatio;
        positions[2] = startRatio + ((1.0f - startRatio) / 2.0f);
        this.cornerShadowPaint.setShader(new RadialGradient(bounds.centerX(), bounds.centerY(), bounds.width() / 2.0f, cornerColors, positions, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(transform);
        if (!negativeSweep) {
            // keep the shadow outside the arc itself
            canvas.clipPath(arcPath, Region.Op.DIFFERENCE);
        }
        canvas.drawArc(bounds, startAngle, sweepAngle, true, this.cornerShadowPaint);
        canvas.restore();
    }

    /**
     * Stretches bounds upward by cornerRadius: top 0, bottom 10 and radius 4 become top -4 and
     * bottom 10. The gradient runs from the end color at the top to the start color at the bottom.
     */
    public void drawEdgeShadow(Canvas canvas, Matrix transform, RectF bounds, int cornerRadius) {
        bounds.bottom += cornerRadius;
        bounds.offset(0.0f, -cornerRadius);
        int[] colors = edgeColors;
        colors[0] = this.shadowEndColor;
        colors[1] = this.shadowMiddleColor;
        colors[2] = this.shadowStartColor;
        this.edgeShadowPaint.setShader(new LinearGradient(bounds.left, bounds.top, bounds.left, bounds.bottom, colors, edgePositions, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(transform);
        canvas.drawRect(bounds, this.edgeShadowPaint);
        canvas.restore();
    }

    /**
     * Returns the live paint, whose shader is the one set by the latest drawEdgeShadow.
     */
    public Paint getEdgeShadowPaint() {
        return this.edgeShadowPaint;
    }

    /**
     * Alphas of 68, 20 and 0 out of 255 give the start, middle and end shades.
     */
    public void setShadowColor(int shadowColor) {
        this.shadowStartColor = ColorUtils.setAlphaComponent(shadowColor, 68);
        this.shadowMiddleColor = ColorUtils.setAlphaComponent(shadowColor, 20);
        this.shadowEndColor = ColorUtils.setAlphaComponent(shadowColor, 0);
        this.shadowPaint.setColor(this.shadowStartColor);
    }
}
