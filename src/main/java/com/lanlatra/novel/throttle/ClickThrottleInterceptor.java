/*
 * Drops a route navigation when its path equals the previous one and less than 300 ms of elapsed
 * realtime have passed since the stored time. Otherwise it stores the time, and the path if it
 * changed, then lets routing continue.
 */
package com.lanlatra.novel.throttle;

import android.content.Context;
import android.os.SystemClock;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

import com.lanlatra.basic.util.ObjectUtils;

/**
 * 拦截 300ms 内对同一路径的重复跳转
 */
public class ClickThrottleInterceptor implements IInterceptor {

	private static final Object LOCK = new Object();

	private long lastClickTime;
	private String lastClickPath;

	@Override
	public void process(Postcard postcard, InterceptorCallback callback) {
		boolean handled = false;

		final long interval = 300;
		if (ObjectUtils.equals(lastClickPath, postcard.getPath())) {
			long currentTimeMillis = SystemClock.elapsedRealtime();
			// A blocked repeat does not refresh lastClickTime, so the 300 ms window is counted
			// from the last navigation that went through.
			if (currentTimeMillis - lastClickTime < interval) {
				callback.onInterrupt(null);
				handled = true;
			} else {
				synchronized (LOCK) {
					lastClickTime = currentTimeMillis;
				}
			}
		} else {
			synchronized (LOCK) {
				lastClickTime = SystemClock.elapsedRealtime();
				lastClickPath = postcard.getPath();
			}
		}

		// Each call ends in exactly one of onInterrupt or onContinue.
		if (!handled) {
			callback.onContinue(postcard);
		}
	}

	@Override
	public void init(Context context) {

	}

}
