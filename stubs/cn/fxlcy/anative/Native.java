/*
 * Replacement for cn.fxlcy.anative.Native, a JNI library that is not published anywhere. The app
 * calls init(Application) at start and reads the clock through system_currentTimeSeconds(); this
 * keeps both on the JVM's own clock.
 */
package cn.fxlcy.anative;

import android.app.Application;

public final class Native {
    private static Application application;

    private Native() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static long system_currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }
}
