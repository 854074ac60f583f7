package com.lanlatra.novel.throttle;

import android.content.Context;
import android.os.SystemClock;

import com.lanlatra.basic.util.ObjectUtils;

/**
 * 拦截 300ms 内对同一路径的重复跳转
 */
public class ClickThrottleInterceptor implements com.alibaba.android.arouter.d.f.a_2 {

	private static final Object LOCK = new Object();

	private long lastClickTime;
	private String lastClickPath;

	@Override
	public void a(com.alibaba.android.arouter.d.a_2 postcard, com.alibaba.android.arouter.d.b.a_2 callback) {
		boolean handled = false;

		final long interval = 300;
		if (ObjectUtils.equals(lastClickPath, postcard.e())) {
			long currentTimeMillis = SystemClock.elapsedRealtime();
			if (currentTimeMillis - lastClickTime < interval) {
				callback.a((Throwable) null);
				handled = true;
			} else {
				synchronized (LOCK) {
					lastClickTime = currentTimeMillis;
				}
			}
		} else {
			synchronized (LOCK) {
				lastClickTime = SystemClock.elapsedRealtime();
				lastClickPath = postcard.e();
			}
		}

		if (!handled) {
			callback.a(postcard);
		}
	}

	@Override
	public void init(Context context) {

	}

}
