/*
 * Plain stand-in for the cn.fxlcy.skin2 skin engine (not published): skin-change observers. The skin never
 * changes in this build, so an observer runs only when asked to run at once.
 */
package cn.fxlcy.skin2;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SkinObservers {
    private SkinObservers() {
    }

    public static void observe(LifecycleOwner owner, Function0<Unit> onChanged, boolean callNow) {
        if (callNow) {
            onChanged.invoke();
        }
    }
}
