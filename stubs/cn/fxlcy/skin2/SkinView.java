/*
 * Plain stand-in for the cn.fxlcy.skin2 skin engine (not published): a view with the appliers that skin it.
 */
package cn.fxlcy.skin2;

import android.view.View;

import java.util.List;

public final class SkinView {
    final View view;
    final List<?> appliers;

    private SkinView(View view, List<?> appliers) {
        this.view = view;
        this.appliers = appliers;
    }

    public static SkinView of(View view, SkinContext context, List<?> appliers, boolean applyNow) {
        return new SkinView(view, appliers);
    }
}
