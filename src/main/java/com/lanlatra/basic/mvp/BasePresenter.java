package com.lanlatra.basic.mvp;

import android.content.Context;

/**
 * Presenter 基类：model 首次使用时由 {@link #createModel()} 创建，view 为页面的宿主对象
 * （{@link LifecycleHost#getFragment()}），页面销毁时解除绑定并释放 model
 */
public abstract class BasePresenter<M, V> {
    private final Context context;
    private M model;
    private V view;

    public BasePresenter(Context context) {
        this.context = context;
    }

    protected abstract M createModel();

    public Context getContext() {
        return context;
    }

    public M getModel() {
        if (model == null) {
            model = createModel();
        }
        return model;
    }

    public V getView() {
        return view;
    }

    public boolean isAttached() {
        return view != null;
    }

    void attach(V view) {
        this.view = view;
    }

    void detach() {
        view = null;
        if (model instanceof BaseMvpModel) {
            ((BaseMvpModel) model).release();
        }
    }
}
