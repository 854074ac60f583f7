package com.lanlatra.basic.mvp;

import android.content.Context;

import androidx.annotation.Nullable;

import com.lanlatra.basic.util.LifeHandler;

/**
 * 能显示加载状态的页面。showLoaded 与 hideLoading 同义，实现其中一个即可
 */
public interface LoadingView {

    Context getContext();

    void showLoading(@Nullable Object data);

    default void showLoading() {
        showLoading(null);
    }

    default void showLoaded(@Nullable Object data) {
        hideLoading(data);
    }

    default void showLoaded() {
        showLoaded(null);
    }

    default void hideLoading(@Nullable Object data) {
        showLoaded(data);
    }

    default void hideLoading() {
        hideLoading(null);
    }

    void showError(Throwable throwable, @Nullable Object data);

    default void showError(Throwable throwable) {
        showError(throwable, null);
    }

    /**
     * 页面视图创建后初始化
     */
    default void initView() {
    }

    LifeHandler getLifeHandler();

    default boolean post(Runnable runnable) {
        return getLifeHandler().post(runnable);
    }

    default boolean postDelayed(Runnable runnable, long delayMillis) {
        return getLifeHandler().postDelayed(runnable, delayMillis);
    }

    default boolean postWhenAttached(Runnable runnable) {
        return getLifeHandler().postWhenAttached(runnable);
    }
}
