/*
 * Serializable base with no fields. It exists to satisfy the type bound on ModelCallback.
 */
package com.taltetro.ad.sdk.request.model;

import java.io.Serializable;

public class EmptyResponse implements Serializable {

}
