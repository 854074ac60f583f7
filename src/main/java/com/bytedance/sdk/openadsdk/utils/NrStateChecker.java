/*
 * Reports whether the device is on a 5G NR link by reading the service state of the default data
 * subscription and checking its NR state through reflection. The check needs API 29 or newer and
 * the READ_PHONE_STATE permission; without either, or if any reflective call throws, the result is
 * false. When no subscription id is available it falls back to the manager's own service state.
 */
package com.bytedance.sdk.openadsdk.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import component.core.utils.common.network.NetworkStateChecker;

import java.lang.reflect.Method;

public class NrStateChecker implements NetworkStateChecker {
    private static boolean isFiveGConnected(Context context, TelephonyManager manager) {
        if (context == null || Build.VERSION.SDK_INT < 29 || context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        try {
            int subId = getDataSubscriptionId();
            // -1 is returned below API 24 and is also the value when no default data subscription
            // is set; both cases use the manager's plain getServiceState.
            ServiceState serviceState = subId == -1 ? manager.getServiceState() : getServiceState(manager, subId);
            return hasNrState(serviceState);
        } catch (Exception ignored) {
        }
        return false;
    }

    @Override
    public boolean isNrConnected(Context context, TelephonyManager manager) {
        return isFiveGConnected(context, manager);
    }

    /**
     * 获取默认数据网络卡的subId
     */
    private static int getDataSubscriptionId() {
        return Build.VERSION.SDK_INT >= 24 ? SubscriptionManager.getDefaultDataSubscriptionId() : -1;
    }

    /**
     * hide method ，通过subId获取serviceState对象
     */
    private static ServiceState getServiceState(TelephonyManager manager, int subId) throws Exception {
        Class<?> c = TelephonyManager.class;
        // getDeclaredMethod finds the method even when it is not public, and setAccessible is
        // needed to call it; if the method is missing it throws, and the caller turns that into
        // false.
        Method method = c.getDeclaredMethod("getServiceStateForSubscriber", int.class);
        method.setAccessible(true);
        return (ServiceState) method.invoke(manager, subId);
    }

    /**
     * hide method ,通过ServiceState反射获取NrState
     */
    private static boolean hasNrState(ServiceState serviceState) {

        try {
            // A null service state makes getClass throw, which the catch below turns into false.
            Method m = serviceState.getClass().getMethod("getNrState");
            if (m != null) {
                m.setAccessible(true);
                int result = (int) m.invoke(serviceState);
                // Following the inline names, both connected (3) and not-restricted (2) count as
                // 5G; any other value, such as 1, returns false.
                if (result == 3) {  //NR_STATE_CONNECTED
                    return true;
                } else if (result == 2) { //NR_STATE_NOT_RESTRICTED
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }
}
