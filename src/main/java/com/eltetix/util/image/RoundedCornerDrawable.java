/*
 * Drawable that paints a bitmap as a rounded rectangle filling its bounds. The bitmap is applied
 * through a clamped BitmapShader whose matrix is rescaled on every bounds change so the image
 * covers the bounds. setBounds also stores a RectF copy of the bounds, which draw uses together
 * with the corner radius, so draw relies on setBounds having run first. The intrinsic size reports
 * the bitmap's own dimensions.
 */
package com.eltetix.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class RoundedCornerDrawable extends Drawable {
    /**
     * The initial 30 is always replaced by the constructor argument, and the same value serves as
     * both the x and the y corner radius.
     */
    private int cornerRadius = 30;
    /**
     * Assigned only in setBounds(int, int, int, int) and null until bounds are first set.
     */
    private RectF rect;
    private Bitmap bitmap;
    private Paint paint;
    private final BitmapShader shader;

    public RoundedCornerDrawable(Bitmap bitmap, int cornerRadius) {
        this.bitmap = bitmap;
        this.cornerRadius = cornerRadius;
        paint = new Paint();
        paint.setAntiAlias(true);// 设置画笔的锯齿效果
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
    }

    /**
     * 更新scale=max(scaleX,scaleY)
     */
    public void updateShaderMatrix() {
        Rect bounds = getBounds();
        if (bounds == null) {
            return;
        }

        Matrix matrix = new Matrix();
        float scaleX = (float) bounds.width() / bitmap.getWidth();
        float scaleY = (float) bounds.height() / bitmap.getHeight();
        // The larger factor ensures the image covers the bounds. For example, a 300x100 bitmap in
        // 150x150 bounds gives 0.5 and 1.5, so the scale is 1.5 and the 450x150 image is cropped
        // by the rounded rectangle.
        float scale = scaleX > scaleY ? scaleX : scaleY;
        matrix.postScale(scale, scale);
        shader.setLocalMatrix(matrix);
    }

    @Override
    public void draw(Canvas canvas) {
        // Unlike CircleDrawable, this draws at the absolute bounds position held in rect, while
        // the shader is only scaled from the origin.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

    @Override
    public int getIntrinsicHeight() {
        // Reporting the bitmap's size lets a view measure and scale this drawable as it would the
        // raw bitmap.
        return bitmap.getHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Only the shader is refreshed here; the drawn rectangle is updated separately in
        // setBounds.
        updateShaderMatrix();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // The RectF is replaced before super.setBounds, which calls onBoundsChange when the bounds
        // differ, so the rectangle and the shader scale follow the same bounds.
        rect = new RectF(left, top, right, bottom);
        super.setBounds(left, top, right, bottom);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
