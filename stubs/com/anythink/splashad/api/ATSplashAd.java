// Stand-in for the TopOn (AnyThink) ad service, which is not served here and not rebuilt: nothing is fetched.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATStandIn;

/**
 * Shows a full-size placeholder once a load succeeds, reports show, then dismiss after
 * SHOW_MILLIS; the timeout argument is ignored, so onAdLoadTimeout never fires here.
 */
public class ATSplashAd {

    /** How long the placeholder splash stays before it is dismissed. */
    public static final long SHOW_MILLIS = 3000;

    private final String placementId;
    private final ATSplashAdListener listener;
    private boolean ready = false;

    public ATSplashAd(Context context, String placementId, Object defaultAdSource,
            ATSplashAdListener listener, int fetchAdTimeout) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public boolean isAdReady() {
        return ready;
    }

    public void loadAd() {
        ATStandIn.answerLoad(placementId, () -> {
            ready = true;
            listener.onAdLoaded(false);
        }, listener::onNoAdError);
    }

    public void show(Activity activity, ViewGroup container) {
        if (!ready) return;
        ready = false;
        container.addView(ATStandIn.placeholder(activity, "Splash ad " + placementId),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ATAdInfo info = new ATAdInfo();
        ATStandIn.MAIN.post(() -> listener.onAdShow(info));
        ATStandIn.MAIN.postDelayed(() -> listener.onAdDismiss(info, new ATSplashAdExtraInfo()), SHOW_MILLIS);
    }
}
