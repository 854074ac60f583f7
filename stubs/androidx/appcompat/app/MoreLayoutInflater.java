/*
 * Plain stand-in for the cn.fxlcy.skin2 skin engine's inflater hook (the engine placed it in AndroidX's
 * package; it is not part of AndroidX and is not published). A delegate that implements it hands the
 * views it inflates to the skin engine; the stand-in engine keeps the default skin, so it declares nothing.
 */
package androidx.appcompat.app;

public interface MoreLayoutInflater {
}
