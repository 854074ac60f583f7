/*
 * Replacement for Hjq Toast (com.hjq.toast, served only on JitPack), which the app uses when system
 * notifications are turned off. It keeps one Toast on the application context: show() puts the text
 * into it (or into the custom view's TextView) and shows it, unless the interceptor drops it.
 */
package com.hjq.toast;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {
    private static Toast toast;
    private static IToastInterceptor interceptor;

    private ToastUtils() {
    }

    public static void init(Application application) {
        toast = new Toast(application);
        TextView text = new TextView(application);
        text.setId(android.R.id.message);
        toast.setView(text);
    }

    public static void setToastInterceptor(IToastInterceptor toastInterceptor) {
        interceptor = toastInterceptor;
    }

    public static Toast getToast() {
        return toast;
    }

    public static void setView(View view) {
        if (view != null) {
            toast.setView(view);
        }
    }

    public static void show(CharSequence text) {
        if (interceptor != null && interceptor.intercept(toast, text)) {
            return;
        }
        TextView message = findText(toast.getView());
        if (message != null) {
            message.setText(text);
        }
        toast.show();
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        View message = view == null ? null : view.findViewById(android.R.id.message);
        if (message instanceof TextView) {
            return (TextView) message;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
