package com.lanlatra.basic.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.Nullable;

/**
 * 从 Context（可能是多层 ContextWrapper）中取出宿主 Activity
 */
public final class ActivityUnwrapper {
    private ActivityUnwrapper() {
    }

    public static Activity getActivity(@Nullable Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 宿主 Activity，没有时为 context 本身
     */
    public static Context resolveContext(Context context) {
        Activity activity = getActivity(context);
        return activity != null ? activity : context;
    }
}
