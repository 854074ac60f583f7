package com.lanlatra.basic.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AsyncUtils {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private AsyncUtils() {
    }

    /**
     * 在后台线程执行
     */
    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
