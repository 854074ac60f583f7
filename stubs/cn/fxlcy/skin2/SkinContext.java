/*
 * Plain stand-in for the cn.fxlcy.skin2 skin engine (not published): where a skin is being applied.
 */
package cn.fxlcy.skin2;

public final class SkinContext {
    SkinContext() {
    }
}
