/*
 * Adapts a BaseTemplateView to ICshNativeAdView: render() binds the ad data into the wrapped view,
 * and destroy() detaches it, clears its children and drops the reference.
 */
package com.taltetro.ad.sdk.loader.nativead;

import android.view.View;
import android.view.ViewGroup;

import com.taltetro.ad.sdk.listener.ICshNativeAdView;
import com.taltetro.ad.sdk.widget.BaseTemplateView;

public class NativeAdView implements ICshNativeAdView {
    private BaseTemplateView adView;

    public ViewGroup getAdView() {
        return adView;
    }

    @Override
    public void destroy() {
        if (adView != null) {
            adView.onDetach();
            if (adView.getChildCount() > 0) {
                adView.removeAllViews();
            }
            // After this, render() does nothing, getOriginalView() returns null, and a second
            // destroy() has no effect.
            adView = null;
        }
    }

    @Override
    public View getOriginalView() {
        return getAdView();
    }

    @Override
    public void render() {
        if (adView != null) {
            adView.bindData();
        }
    }

    public void setAdView(BaseTemplateView adView) {
        this.adView = adView;
    }
}
