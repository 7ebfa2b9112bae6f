/*
 * Manages an interstitial ad. OnCreate creates the SDK object with its listener and schedules the
 * first load three seconds later. Show reports on a new thread whether an ad was ready, then
 * either shows it or requests a new one. Closing an ad starts the next load, so a fresh ad is
 * requested after each display.
 */
package com.calsanex.advert_topon;

import android.util.Log;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;

public class AdInterstitial extends AdBase {

    private ATInterstitial interstitialAd;

    public AdInterstitial(TopOnAdvert advert, String AdUnitInterstitial) {
        super(advert, AdUnitInterstitial);
    }

    @Override
    public void OnCreate(ViewGroup mAdLayout) {
        super.OnCreate(mAdLayout);

        // Must run before Show or AdUnitLoad, because both use interstitialAd.
        interstitialAd = new ATInterstitial(mAdvert.ctx, mAdUnit);
        interstitialAd.setAdListener(new InterListener());

        // 延迟3秒
        mAdvert.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdLoad();
            }
        }, 3000);
    }

    @Override
    protected void AdUnitLoad() {
        interstitialAd.load();
    }

    @Override
    protected void OnStateCheck() {

    }

    public void Show(final String Scene) {

        // Without a callback receiver, Show returns without showing or loading anything.
        if (mAdvert.irst == null) return;

        if (interstitialAd.isAdReady()) {
            mIsLoading = false;
            // The result callback runs on its own thread, so it may run before or after show is
            // called below.
            mAdvert.RunOnThread(() -> mAdvert.irst.OnAdInterstitialRst(true, Scene));
            interstitialAd.show(mAdvert.ctx);
        } else {
            // Clearing the flag first makes the AdLoad below send a request even if one is still
            // in flight, since AdLoad returns early while mIsLoading is set.
            mIsLoading = false;
            AdLoad();
            mAdvert.RunOnThread(() -> mAdvert.irst.OnAdInterstitialRst(false, Scene));
        }
    }

    public boolean IsReady() {
        return true;
    }

    private class InterListener implements ATInterstitialListener {
        @Override
        public void onInterstitialAdLoaded() {
            //插屏广告缓存有效回调。
            mIsLoading = false;
            Log.i(TopOnAdvert.TAG, "onInterstitialAdLoaded");
        }

        @Override
        public void onInterstitialAdLoadFail(AdError adError) {
            // Interstitial广告加载失败回调
            mIsLoading = false;
            Log.i(TopOnAdvert.TAG, "onInterstitialAdLoadFail - " + adError.getCode() + " - " + adError.getFullErrorInfo());
        }

        @Override
        public void onInterstitialAdClicked(ATAdInfo entity) {
            // 当插屏广告被点击时，进行此回调
        }

        @Override
        public void onInterstitialAdShow(ATAdInfo entity) {
            // 当插屏广告展示时，进行此回调
        }


        @Override
        public void onInterstitialAdClose(ATAdInfo entity) {
            // 当插屏广告关闭时，进行此回调
            Log.i(TopOnAdvert.TAG, "onInterstitialAdClose");
            // The ready branch of Show already cleared mIsLoading, so this AdLoad sends a fresh
            // request.
            AdLoad();
        }

        @Override
        public void onInterstitialAdVideoStart(ATAdInfo entity) {
            // 当插屏广告视频开始播放时，进行此回调（仅视频素材）
        }

        @Override
        public void onInterstitialAdVideoEnd(ATAdInfo entity) {
            // 当插屏广告视频播放结束时，进行此回调（仅视频素材）
            Log.i(TopOnAdvert.TAG, "onInterstitialAdVideoEnd");
        }

        @Override
        public void onInterstitialAdVideoError(AdError adError) {
            // 当插屏广告视频播放失败时，进行此回调（仅视频素材）
              Log.i(TopOnAdvert.TAG, "onInterstitialAdVideoError");
        }
    }
}
