/*
 * Acts as the default uncaught-exception handler. It logs the thread name and the exception with
 * its full stack trace at info level. It then passes the exception to the handler that was
 * installed before it, or kills the process if there was none.
 */
package com.lanlatra.basic.app;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;

/**
 * 描述: 统一异常处理工具类
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Read when the object is built, before install() replaces the default, so the earlier handler
     * stays chained.
     */
    private final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    /**
     * The application argument is not kept.
     */
    private CrashHandler(Application app) {

    }

    public static void install(Application app)  {
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(app));
    }

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        Log.i("CrashHandler", "进程" + t.getName() + "出错了");
        Log.i("CrashHandler", "=============================");
        StackTraceElement[] stackTrace = e.getStackTrace();
        StringBuilder builder = new StringBuilder(e.toString());
        if (stackTrace.length > 0) {
            for (StackTraceElement stackTraceElement : stackTrace) {
                builder.append("\n");
                builder.append(stackTraceElement.toString());
            }
        }
        Log.i("CrashHandler", builder.toString());
        Log.i("CrashHandler", "=============================");
        // With no earlier handler, the process is killed at once after logging.
        if (null == defaultHandler) {
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
