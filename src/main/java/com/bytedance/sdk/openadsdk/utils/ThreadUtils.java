/*
 * Runs a task off the main thread: when called on the main looper it submits the task to the
 * executor, and otherwise it runs the task synchronously on the calling thread.
 */
package com.bytedance.sdk.openadsdk.utils;

import android.os.Looper;

import component.core.utils.common.thread.TaskExecutor;
import component.core.utils.common.thread.ThreadTask;

/**
 * 线程相关的处理
 */
public class ThreadUtils {

    /**
     * 在主线程调用时交给线程池执行，否则直接在当前线程运行
     */
    public static void runOnMainThread(ThreadTask run) {
        Looper looper = Looper.getMainLooper();
        if (looper == Looper.myLooper()) {
            TaskExecutor.submit(run);
        } else {
            run.run();
        }
    }
}
