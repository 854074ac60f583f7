/*
 * Builds constant web page addresses by appending fixed page names to a website path under
 * AppPaths.baseUrl; agreementUrl and userAgreementUrl point to the same page.
 */
package com.lanlatra.basic.global;

import com.lanlatra.basic.url.AppPaths;

public final class WebUrls {
    public static final String websiteUrl = AppPaths.baseUrl + "/website/";

    public static final String agreementUrl = websiteUrl + "agreement.html";
    public static final String userAgreementUrl = websiteUrl + "agreement.html";

    public static final String privacyUrl = websiteUrl + "privacy.html";
    public static final String policyUrl = websiteUrl + "policy.html";
    public static final String aboutUrl = websiteUrl + "about.html";
}
