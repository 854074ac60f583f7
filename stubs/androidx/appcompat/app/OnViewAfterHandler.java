/*
 * Plain stand-in for the cn.fxlcy.skin2 skin engine's hook (placed in AndroidX's package by the
 * engine, not part of AndroidX): called with each view the activity inflates.
 */
package androidx.appcompat.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface OnViewAfterHandler {
    boolean handle(View parent, View view, String name, Context context, AttributeSet attrs);
}
