package com.taltetro.ad.sdk.event;

/**
 * Marker type for ad event reporters.
 */
public interface AdEventCallback {
}
