package com.lanlatra.basic.bean;

/**
 * 接口响应：code 为 200 表示成功
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;
    /**
     * 服务器时间（秒）
     */
    private long serverTime;

    /**
     * 成功的响应
     */
    public static <T> BaseResponse<T> success(T data) {
        BaseResponse<T> response = new BaseResponse<>();
        response.code = 200;
        response.data = data;
        return response;
    }

    /**
     * 同样的响应码、消息与时间，换成另一份数据
     */
    public <R> BaseResponse<R> withData(R data) {
        BaseResponse<R> response = new BaseResponse<>();
        response.code = code;
        response.msg = msg;
        response.serverTime = serverTime;
        response.data = data;
        return response;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public long getServerTime() {
        return serverTime;
    }
}
