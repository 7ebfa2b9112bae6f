package com.calsanex.sdk_module_i;

import android.app.Activity;
import android.app.Application;

/**
 * Ad bridge that the game calls; results come back through the ICBAdvert given to OnRedEyeInit.
 */
public interface IAdvert {

    void OnApplication(Application app);

    void OnCreate(Activity ctx);

    void OnRedEyeInit(ICBAdvert irst);

    void OnTimeSpan(int timeSpan);

    /**
     * While true, GameAdvert refuses banner, interstitial and native shows but still plays
     * rewards.
     */
    void NoAD(boolean mIsNoAD);

    void ShowBanner();

    void HideBanner();

    void ShowInterstitial(String Scene);

    void ShowReward(String ScenePortal, String SubPortal);

    void ShowNative(String Scene);

    void HideNative(String Scene);
}
