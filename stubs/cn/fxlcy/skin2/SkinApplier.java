/*
 * Plain stand-in for the cn.fxlcy.skin2 skin engine (not published): applies a skin to one view.
 */
package cn.fxlcy.skin2;

public interface SkinApplier<T> {
    void apply(SkinContext context, T view, Skin skin);
}
