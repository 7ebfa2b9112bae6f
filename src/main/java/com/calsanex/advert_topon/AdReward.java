/*
 * Manages a rewarded video. OnCreate creates the SDK object and schedules the first load after 4.5
 * seconds. Show stores the scene and sub names, then either shows a ready ad or requests one and
 * reports no fill. The listener sets isRewarded when a reward is granted. On close it reports that
 * flag with the stored names, resets it and loads the next ad.
 */
package com.calsanex.advert_topon;

import android.util.Log;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

public class AdReward extends AdBase {

    private ATRewardVideoAd adReward;

    /**
     * Set by Show and read by the close callback, so a later Show replaces the names that the next
     * close reports.
     */
    private String scenePortal;
    private String subPortal; // 子分类
    private boolean isRewarded = false;

    public AdReward(TopOnAdvert advert, String AdUnitReward) {
        super(advert, AdUnitReward);
    }

    @Override
    public void OnCreate(ViewGroup mAdLayout) {
        super.OnCreate(mAdLayout);

        //初始化
        adReward = new ATRewardVideoAd(mAdvert.ctx, mAdUnit);
        adReward.setAdListener(new RewardListener());

        // 延迟4.5秒
        mAdvert.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdLoad();
            }
        }, 4500);
    }

    @Override
    protected void AdUnitLoad() {
        adReward.load();
    }

    @Override
    protected void OnStateCheck() {

    }

    public void Show(final String ScenePortal, final String SubPortal) {

        // 记录入口单元名称 用于回调传参
        scenePortal = ScenePortal;
        subPortal = SubPortal;

        if (adReward.isAdReady()) {
            adReward.show(mAdvert.ctx);
        } else {
            // Calls the SDK load directly instead of AdLoad, so mIsLoading and mLoadingTime stay
            // unchanged.
            adReward.load();
            // Runs on a new thread and requires irst to be set, because Show does not check it.
            mAdvert.RunOnThread(() -> mAdvert.irst.OnAdRewardNoFill(ScenePortal, SubPortal));
        }

    }

    public boolean IsReady() {
        return true;
    }


    private class RewardListener implements ATRewardVideoListener {
        @Override
        public void onRewardedVideoAdLoaded() {
            // Rewarded广告加载完成
            mIsLoading = false;
            Log.i(TopOnAdvert.TAG, "onRewardedVideoAdLoaded");
        }

        @Override
        public void onRewardedVideoAdFailed(AdError adError) {
            // Rewarded广告加载失败回调
            mIsLoading = false;
            Log.i(TopOnAdvert.TAG, "onRewardedVideoAdFailed - " + adError.getCode() + " - " + adError.getFullErrorInfo());
        }

        @Override
        public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
            // Rewarded广告开始播放
        }

        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
            // Rewarded广告播放结束
        }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
            // Rewarded广告播放失败
        }

        @Override
        public void onRewardedVideoAdClosed(ATAdInfo entity) {
            // Rewarded广告关闭
            boolean isRst = isRewarded;
            // isRst holds the flag's value from before the reset below; the lambda runs later on
            // its own thread and would otherwise read false.
            mAdvert.RunOnThread(() -> mAdvert.irst.OnAdRewardRst(isRst, scenePortal, subPortal));
            isRewarded = false;
            // Requests the next ad right after each close, again bypassing AdLoad and its loading
            // flag.
            adReward.load();
        }

        @Override
        public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
            // Rewarded广告被点击
        }

        /**
         * Only sets the flag; the result is reported when the ad closes.
         */
        @Override
        public void onReward(ATAdInfo entity) {
            // Rewarded广告获得奖励
            isRewarded = true;
        }
    }
}
