/*
 * Plain stand-in for the cn.fxlcy.skin2 skin engine (not published): the drawable helpers its callers use.
 */
package cn.fxlcy.skin2;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.StateListDrawable;

import androidx.core.graphics.drawable.DrawableCompat;

public final class DrawableUtils {
    private DrawableUtils() {
    }

    public static Drawable getStateDrawable(StateListDrawable drawable, int index) {
        return ((DrawableContainer.DrawableContainerState) drawable.getConstantState()).getChild(index);
    }

    public static void tint(Drawable drawable, int color) {
        DrawableCompat.setTint(drawable.mutate(), color);
    }
}
