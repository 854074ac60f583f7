/*
 * Opens the system app-details settings page for this package and launches it through the most
 * specific starter available, so the result comes back under the given request code whenever a
 * fragment or activity can receive it.
 */
package com.lanlatra.basic.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.lanlatra.basic.app.FragmentContextWrapper;

public final class IntentUtils {

    /**
     * 自定义App权限页
     *
     * @param context context
     */
    public static void openAppSettings(Context context, int requestCode) {
        Intent localIntent = new Intent();
        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a "package:<this package name>" Uri, which the details settings action needs to
        // pick the app.
        localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));

        startIntentForResult(context, localIntent, requestCode);
    }

    private static void startIntentForResult(Context context, Intent intent, int requestCode) {
        // Fragment wrappers start from the fragment so onActivityResult reaches it. Otherwise an
        // unwrapped Activity is used. Failing both, a plain context must add NEW_TASK, and no
        // result is delivered.
        if (context instanceof FragmentContextWrapper) {
            FragmentContextWrapper wrapper = (FragmentContextWrapper) context;
            wrapper.getFragment().startActivityForResult(intent, requestCode);
        } else {
            Activity activity = ActivityUnwrapper.getActivity(context);
            if (activity != null) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }
}
