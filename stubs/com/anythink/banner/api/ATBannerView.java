// Stand-in for the TopOn (AnyThink) ad service, which is not served here and not rebuilt: nothing is fetched.
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATStandIn;

public class ATBannerView extends FrameLayout {

    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ATStandIn.answerLoad(placementId, () -> {
            removeAllViews();
            // Stub shows a fixed 50 dp text placeholder; the real view displays the served ad.
            int height = (int) (50 * getResources().getDisplayMetrics().density);
            addView(ATStandIn.placeholder(getContext(), "Banner ad " + placementId),
                    new LayoutParams(LayoutParams.MATCH_PARENT, height));
            listener.onBannerLoaded();
        }, adError -> listener.onBannerFailed(adError));
    }
}
