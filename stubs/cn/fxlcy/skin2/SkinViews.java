/*
 * Plain stand-in for the cn.fxlcy.skin2 skin engine (not published): attaching a view applies the current
 * (default) skin to it once; the skin never changes in this build.
 */
package cn.fxlcy.skin2;

import android.view.View;

import java.util.List;

public final class SkinViews {
    private SkinViews() {
    }

    public static void attach(View view, SkinContext context, List<?> appliers, boolean applyNow, boolean weak) {
        SkinManager.getInstance().attach(SkinView.of(view, context, appliers, applyNow));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static void apply(SkinView skinView, Skin skin) {
        SkinContext context = new SkinContext();
        for (Object applier : skinView.appliers) {
            if (applier instanceof SkinApplier) {
                ((SkinApplier) applier).apply(context, skinView.view, skin);
            } else if (applier instanceof Skinner) {
                ((Skinner) applier).apply(context, skinView.view, new SkinAttrs(skin));
            }
        }
    }
}
