/*
 * Base for parsed API replies. It carries the Status that ParsingCallback compares with 20000.
 */
package com.taltetro.ad.sdk.request.model;

import java.io.Serializable;

public class BaseResponse2 implements Serializable {

    protected Status status;

    public BaseResponse2() {

    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
