// Stand-in for the TopOn (AnyThink) ad service, which is not served here and not rebuilt: nothing is fetched.
package com.anythink.nativead.api;

import android.view.View;

public class NativeAd {

    private final String placementId;
    private ATNativeAdView adView;

    NativeAd(String placementId) {
        this.placementId = placementId;
    }

    public String getTitle() {
        return "Native ad " + placementId;
    }

    public String getDescriptionText() {
        return "Sponsored by " + placementId;
    }

    public String getCallToActionText() {
        return "Open";
    }

    /** Puts the ad's content view into the ad view, in place of what it held. */
    public void renderAdContainer(ATNativeAdView view, View content) {
        adView = view;
        view.removeAllViews();
        view.addView(content);
    }

    public void destroy() {
        if (adView != null) {
            adView.removeAllViews();
            adView = null;
        }
    }
}
