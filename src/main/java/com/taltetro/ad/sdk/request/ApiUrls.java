/*
 * Builds every API URL from one base host, picked by a static test-mode switch. Each Endpoints
 * getter appends a fixed path to getBaseUrl at call time, so a setTestMode call affects every URL
 * built afterwards.
 */
package com.taltetro.ad.sdk.request;

public class ApiUrls {

    /**
     * Shared by the whole process. It starts false, which selects the production host.
     */
    private static boolean testMode = false;

    public static void setTestMode(boolean isTestMode) {
        testMode = isTestMode;
    }

    public static String getBaseUrl() {
        if (testMode) {
            return "https://adtest.adplatform.example/sspmiddleservice";
        } else {
            return "https://sspapi.adplatform.example";
        }
    }

    public static class Endpoints {

        /**
         * Nothing is cached: each call reads testMode again through getBaseUrl.
         */
        public static String getAdsUrl() {
            return ApiUrls.getBaseUrl() + "/ad/v2/ads";
        }

        public static String getDataUrl() {
            return ApiUrls.getBaseUrl() + "/v2/ad/data";
        }

        /**
         * 崩溃上报
         */
        public static String getCrashUrl() {
            return ApiUrls.getBaseUrl() + "/api/v2/ad/crash";
        }

        public static String getThirdSdkUrl() {
            return ApiUrls.getBaseUrl() + "/ad/adsForThirdSDK";
        }

        /**
         * 频道广告内容接口
         */
        public static String getChannelAdsUrl() {
            return ApiUrls.getBaseUrl() + "/ad/channelAds";
        }

        /**
         * 广告流程上报
         */
        public static String getLogUrl() {
            return ApiUrls.getBaseUrl() + "/ad/log";
        }

        /**
         * 展示/点击上报地址，202为点击，其余为展示
         */
        public static String getTrackUrl(int trackType) {
            // Only 202 maps to the click path. 201 and every other value give the show path; for
            // example getTrackUrl(0) returns the base plus /api/v2/ad/show.
            switch (trackType) {
                case 202:
                    return ApiUrls.getBaseUrl() + "/api/v2/ad/click";
                case 201:
                    return ApiUrls.getBaseUrl() + "/api/v2/ad/show";
                default:
                    return ApiUrls.getBaseUrl() + "/api/v2/ad/show";
            }
        }

    }

}
