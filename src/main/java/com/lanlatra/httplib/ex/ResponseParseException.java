package com.lanlatra.httplib.ex;

/**
 * 响应体解析失败，消息中带着响应内容
 */
public class ResponseParseException extends RuntimeException {
    public ResponseParseException(String body, Throwable cause) {
        super("parse fail: " + body, cause);
    }
}
