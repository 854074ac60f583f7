/*
 * Plain stand-in for vendor.sdk.core.SdkBootstrap, an unknown third-party SDK that AppInitializer
 * starts after the user agreement. The SDK is not obtainable; this records that it was started and
 * does nothing else.
 */
package vendor.sdk.core;

import android.content.Context;
import android.util.Log;

public final class SdkBootstrap {
    private SdkBootstrap() {
    }

    public static void init(Context context, boolean debug) {
        Log.i("SdkBootstrap", "stand-in SDK started, debug=" + debug);
    }
}
