// Stand-in for the TopOn (AnyThink) ad service, which is not served here and not rebuilt: nothing is fetched.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATStandIn;

public class ATInterstitial {

    private final String placementId;
    private ATInterstitialListener listener;
    private boolean ready = false;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        ATStandIn.answerLoad(placementId, () -> {
            ready = true;
            listener.onInterstitialAdLoaded();
        }, adError -> listener.onInterstitialAdLoadFail(adError));
    }

    public boolean isAdReady() {
        return ready;
    }

    /** Reports show, then close, as if the player closed the ad at once. */
    public void show(Activity activity) {
        if (!ready) return;
        ready = false;
        ATAdInfo info = new ATAdInfo();
        ATStandIn.MAIN.post(() -> {
            listener.onInterstitialAdShow(info);
            listener.onInterstitialAdClose(info);
        });
    }
}
