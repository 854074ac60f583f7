package com.lanlatra.basic.global;

/**
 * 带版本号的缓存数据，版本不一致时缓存失效，见 {@link GlobalVersion}
 */
public class GlobalData<T> {
    private int version;
    private T data;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
