/*
 * Plain stand-in for the cn.fxlcy.skin2 skin engine (not published): the default skin's colours,
 * by index: 0 text, 1 accent, 2 background, 3 shadow.
 */
package cn.fxlcy.skin2;

public final class Skin {
    private static final int[] DEFAULT_COLORS = {0xFF333333, 0xFFFF5A5F, 0xFFF2F2F2, 0x33000000};

    Skin() {
    }

    public int getColor(int index) {
        return DEFAULT_COLORS[index];
    }
}
