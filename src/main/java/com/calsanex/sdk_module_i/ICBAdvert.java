/*
 * Callbacks by which the ad bridge tells the game how splash, interstitial and reward ads ended.
 */
package com.calsanex.sdk_module_i;

/**
 * The game's receiver of ad results.
 */
public interface ICBAdvert {

    void OnAdSplashClose();

    void OnAdInterstitialRst(boolean isShow, String Scene);

    void OnAdRewardNoFill(String ScenePortal, String SubPortal);

    void OnAdRewardRst(boolean isRewarded, String ScenePortal, String SubPortal);
}
