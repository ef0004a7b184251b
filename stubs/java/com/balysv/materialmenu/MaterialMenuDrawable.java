/*
 * Stands for material-menu's MaterialMenuDrawable, with its IconState and Stroke (the library is
 * not served). Plain stand-in: a Drawable that draws a burger or an arrow in one colour, no
 * morphing; the states the app sets, and the line width it uses, in dp.
 */
package com.balysv.materialmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class MaterialMenuDrawable extends Drawable {
    public enum IconState { BURGER, ARROW }

    public enum Stroke {
        THIN(2);

        final int dp;

        Stroke(int dp) { this.dp = dp; }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private IconState state = IconState.BURGER;

    public MaterialMenuDrawable(Context context, int color, Stroke stroke) {
        float density = context.getResources().getDisplayMetrics().density;
        size = (int) (24 * density);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke.dp * density);
    }

    public void setIconState(IconState iconState) {
        state = iconState;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float w = b.width(), h = b.height(), l = b.left + w * 0.2f, r = b.right - w * 0.2f, y = b.exactCenterY();
        if (state == IconState.BURGER) {
            for (int i = -1; i <= 1; i++) canvas.drawLine(l, y + i * h * 0.2f, r, y + i * h * 0.2f, paint);
        } else {
            canvas.drawLine(l, y, r, y, paint);
            canvas.drawLine(l, y, l + w * 0.25f, y - h * 0.25f, paint);
            canvas.drawLine(l, y, l + w * 0.25f, y + h * 0.25f, paint);
        }
    }

    @Override
    public int getIntrinsicWidth() { return size; }

    @Override
    public int getIntrinsicHeight() { return size; }

    @Override
    public void setAlpha(int alpha) { paint.setAlpha(alpha); }

    @Override
    public void setColorFilter(ColorFilter filter) { paint.setColorFilter(filter); }

    @Override
    public int getOpacity() { return PixelFormat.TRANSLUCENT; }
}
