package com.lanlatra.basic.mvp;

import com.lanlatra.basic.util.LifeHandler;

/**
 * 有生命周期的页面（Activity / Fragment）
 */
public interface LifecycleHost {

    /**
     * 页面的宿主对象：页面自身或代管它的 Presenter
     */
    Object getFragment();

    LifeHandler getLifeHandler();
}
