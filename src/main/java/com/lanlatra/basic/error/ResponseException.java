/*
 * Wraps a failed BaseResponse as an exception whose message is the response's msg field.
 */
package com.lanlatra.basic.error;

import com.lanlatra.basic.bean.BaseResponse;

/**
 * desc: 错误信息
 */
public class ResponseException extends MessageException {

    public ResponseException(BaseResponse response) {
        super(response.getMsg());
        response.getCode();
    }
}
