/*
 * Wraps another Drawable so it can carry its own alpha. Bounds set on the wrapper are forwarded to
 * the wrapped drawable, and the wrapper's alpha is applied only while the wrapped drawable draws,
 * after which its previous alpha is put back.
 */
package com.lanlatra.basic.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DrawableWrapper extends Drawable {

    private final Drawable wrapped;
    private int alpha = 255;

    public DrawableWrapper(Drawable drawable) {
        this.wrapped = drawable;
        // Calls super directly, so the wrapper takes the wrapped drawable's current bounds without
        // setting them on it again.
        super.setBounds(drawable.getBounds());
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
	    // Drawable.getAlpha is available only from API 19, so on older versions 255 is assumed as
	    // the alpha to restore.
	    int oldAlpha = Build.VERSION.SDK_INT >= 19 ? wrapped.getAlpha() : 255;
        wrapped.setAlpha(alpha);
        wrapped.draw(canvas);
        wrapped.setAlpha(oldAlpha);
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setBounds(@NonNull Rect bounds) {
        super.setBounds(bounds);
        wrapped.setBounds(bounds);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        wrapped.setBounds(left, top, right, bottom);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        wrapped.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
