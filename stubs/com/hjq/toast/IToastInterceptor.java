/*
 * Replacement for Hjq Toast (com.hjq.toast, served only on JitPack): lets the app veto a toast.
 */
package com.hjq.toast;

import android.widget.Toast;

public interface IToastInterceptor {
    /**
     * @return true to drop the toast
     */
    boolean intercept(Toast toast, CharSequence text);
}
