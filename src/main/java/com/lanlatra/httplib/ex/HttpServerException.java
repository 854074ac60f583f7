package com.lanlatra.httplib.ex;

/**
 * 服务器返回了错误的 HTTP 状态码
 */
public class HttpServerException extends RuntimeException {
    public HttpServerException(int code, String url) {
        super("HTTP " + code + " " + url);
    }
}
