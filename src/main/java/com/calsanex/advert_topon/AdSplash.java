/*
 * Shows a splash ad in a container and tells the advert when it ends. OnCreate creates the SDK
 * splash object with this class as its listener. It then shows a cached ad at once, or requests
 * one and shows it in onAdLoaded when that load did not time out. A no-ad error or a dismiss both
 * run HideSplash, which hides and empties the container and calls the advert's OnAdSplashClose.
 */
package com.calsanex.advert_topon;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;

public class AdSplash implements ATSplashAdListener {

    private final TopOnAdvert mAdvert;
    private final String mAdUnit;
    private ATSplashAd splashAd;

    protected ViewGroup mAdLayout; // 广告显示容器

    public AdSplash(TopOnAdvert Advert, String AdUnit) {
        mAdvert = Advert;
        mAdUnit = AdUnit;
    }

    public void OnCreate(ViewGroup mAdLayout) {
        // Only the first container is kept; containers passed in later calls are ignored.
        if (this.mAdLayout == null) {
            this.mAdLayout = mAdLayout;
        }

        // Fetch timeout handed to the SDK constructor, in milliseconds, matching the 4.5 second
        // delays used elsewhere.
        int fetchTime = 4500;
        splashAd = new ATSplashAd(mAdvert.ctx, mAdUnit, null, AdSplash.this, fetchTime);
        if (splashAd.isAdReady()) {
            Log.i(TopOnAdvert.TAG, "SplashAd is ready to show.");
            splashAd.show(mAdvert.ctx, this.mAdLayout);
        } else {
            Log.i(TopOnAdvert.TAG, "SplashAd isn't ready to show, start to request.");
            splashAd.loadAd();
        }
    }

    public void HideSplash() {
        // GONE also removes the container's space from the layout; this needs OnCreate to have
        // stored a container.
        mAdLayout.setVisibility(View.GONE);
        mAdLayout.removeAllViews();
        mAdvert.OnAdSplashClose();
    }

    @Override
    public void onAdLoaded(boolean isTimeout) {
        //开屏拉取成功
        if (!isTimeout) {
            // Reached only when isTimeout is false; a load that reports a timeout shows nothing
            // here.
            Log.e(TopOnAdvert.TAG, "onSplashAdLoaded:");
            //在拉取到开屏广告后，展示开屏广告
            if (mAdLayout != null) {
                splashAd.show(mAdvert.ctx, mAdLayout);
            }
        }
    }

    @Override
    public void onAdLoadTimeout() {
        //开屏拉取超时
    }

    @Override
    public void onNoAdError(AdError adError) {
        // A failed load ends the splash at once, so the advert still receives its close signal.
        Log.e(TopOnAdvert.TAG, "onSplashNoAdError:" + adError.getFullErrorInfo());
        //开屏展示失败
        HideSplash();
    }

    @Override
    public void onAdShow(ATAdInfo entity) {
        //开屏展示成功
    }

    @Override
    public void onAdClick(ATAdInfo entity) {
        //开屏点击
    }

    @Override
    public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtraInfo) {
        //开屏关闭
        HideSplash();
    }
}
