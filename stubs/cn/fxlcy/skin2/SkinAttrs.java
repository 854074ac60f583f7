/*
 * Plain stand-in for the cn.fxlcy.skin2 skin engine (not published): a view's skin attributes, which
 * here are the current (default) skin's colours.
 */
package cn.fxlcy.skin2;

public final class SkinAttrs {
    private final Skin skin;

    SkinAttrs(Skin skin) {
        this.skin = skin;
    }

    public int getColor(int index) {
        return skin.getColor(index);
    }
}
