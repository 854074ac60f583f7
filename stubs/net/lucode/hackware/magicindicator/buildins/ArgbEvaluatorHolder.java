/*
 * Replacement for MagicIndicator (net.lucode.hackware.magicindicator, served only on JitPack): the colour
 * interpolation between two ARGB colours.
 */
package net.lucode.hackware.magicindicator.buildins;

import android.animation.ArgbEvaluator;

public final class ArgbEvaluatorHolder {
    private static final ArgbEvaluator evaluator = new ArgbEvaluator();

    private ArgbEvaluatorHolder() {
    }

    public static int eval(float fraction, int startValue, int endValue) {
        return (Integer) evaluator.evaluate(fraction, startValue, endValue);
    }
}
