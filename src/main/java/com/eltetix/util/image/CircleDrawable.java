/*
 * Drawable that paints a bitmap clipped to a circle. The bitmap reaches the canvas only through a
 * clamped BitmapShader set on the shared paint. Each bounds change rescales that shader so the
 * image covers the bounds, and recomputes the radius from the shorter side less the border width.
 * Until the first bounds change the radius field is zero, so draw paints nothing.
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
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * 绘制圆型图片
 *
 */
public class CircleDrawable extends Drawable {
    protected final Paint paint;

    protected Bitmap bitmap;
    protected float radius; //半径
    protected final int borderWidth;
    protected final BitmapShader shader;

    public CircleDrawable(Bitmap bitmap, int borderWidth) {
        this.borderWidth = borderWidth;
        this.bitmap = bitmap;
        // CLAMP repeats the edge pixels if the circle reaches past the scaled bitmap, which cannot
        // happen once the cover scale below is applied.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint = new Paint();
        paint.setAntiAlias(true);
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
        // The larger factor makes the bitmap cover the bounds in both directions. For example, a
        // 100x50 bitmap in 200x200 bounds gives scaleX 2 and scaleY 4, so the scale is 4 and the
        // image spans 400x200, with the circle cropping the excess.
        float scale = scaleX>scaleY?scaleX:scaleY;
        matrix.postScale(scale,scale);
        shader.setLocalMatrix(matrix);
    }

    public void updateRadius() {
        Rect bounds = getBounds();
        // The radius is half the shorter side minus the border. For example, 200x120 bounds with
        // border 5 give 60 - 5 = 55, which leaves a ring of 5 pixels unpainted on the short axis.
        if(bounds.width() < bounds.height()){
            radius = (bounds.width() / 2.0f ) - borderWidth;
        }else{
            radius = (bounds.height() / 2.0f ) - borderWidth;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The centre uses only the width and height of the bounds, so it sits at half the size
        // measured from the canvas origin, matching the shader, which is scaled but not
        // translated.
        canvas.drawCircle(bounds.width()/2f,bounds.height()/2f,radius,paint);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Both the shader scale and the radius depend on the new bounds, so both are refreshed
        // here before the next draw.
        updateShaderMatrix();
        updateRadius();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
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
