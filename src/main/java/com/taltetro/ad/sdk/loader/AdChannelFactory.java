/*
 * Picks the AdLoader for an ad type. Types 0, 5 and 10 load a specific class by name through
 * reflection, and most other types use NativeAdChannel. Any reflection failure, such as the class
 * being absent, its no-arg constructor throwing or the cast failing, is printed and falls back to
 * NativeAdChannel, so those types still get a loader.
 */
package com.taltetro.ad.sdk.loader;

import com.taltetro.ad.sdk.base.BaseAd;
import com.taltetro.ad.sdk.loader.nativead.NativeAdChannel;
import com.taltetro.ad.sdk.toutiao.TTFeedTemplate;

public class AdChannelFactory implements AdLoaderFactory {

    @Override
    public AdLoader createLoader(BaseAd baseAd, int adType) {
        switch (adType) {
            case 0:
                try {
                    Class<?> clazz = Class.forName("com.taltetro.ad.sdk.toutiao.TTFeedTemplate");
                    return (TTFeedTemplate) clazz.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                    return new NativeAdChannel();
                }
            case 5:
                try {
                    Class<?> clazz = Class.forName("com.taltetro.ad.sdk.gdt.d");
                    return (com.taltetro.ad.sdk.gdt.d) clazz.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                    return new NativeAdChannel();
                }
            case 10:
                try {
                    Class<?> clazz = Class.forName("com.taltetro.ad.sdk.gdt.b");
                    return (com.taltetro.ad.sdk.gdt.b) clazz.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                    return new NativeAdChannel();
                }
            case 1:
            case 3:
            case 4:
            case 11:
            case 12:
                return new NativeAdChannel();
            // Unlisted types split on sign. A negative type such as -1 yields null, so callers
            // must handle a null loader, while an unlisted non-negative type such as 2 or 20 gets
            // NativeAdChannel.
            default: {
                if (adType < 0) {
                    return null;
                }
                return new NativeAdChannel();
            }
        }

    }
}
