/*
 * Plain stand-in for the cn.fxlcy.skin2 skin engine (not published). The app runs with the default
 * skin: installing the engine on an activity's inflater changes nothing, and the current skin is the default one.
 */
package cn.fxlcy.skin2;

import androidx.appcompat.app.MoreLayoutInflater;

public final class SkinManager {
    private static final SkinManager instance = new SkinManager();
    private final Skin defaultSkin = new Skin();

    private SkinManager() {
    }

    public static SkinManager getInstance() {
        return instance;
    }

    public void install(MoreLayoutInflater inflater) {
    }

    public Skin getCurrentSkin() {
        return defaultSkin;
    }

    public void attach(SkinView skinView) {
        SkinViews.apply(skinView, defaultSkin);
    }
}
