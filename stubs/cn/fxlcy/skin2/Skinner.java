/*
 * Plain stand-in for the cn.fxlcy.skin2 skin engine (not published): applies skin attributes to one view.
 */
package cn.fxlcy.skin2;

public interface Skinner<T> {
    void apply(SkinContext context, T view, SkinAttrs attrs);
}
