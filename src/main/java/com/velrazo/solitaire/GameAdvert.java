/*
 * Hosts the game's TopOn ads: OnCreate lays a full-screen overlay over the activity and creates
 * one slot per ad kind on its part of that overlay, and the other methods forward the game's calls
 * to those slots. The slot fields stay null until OnCreate, so every show, hide and OnTimeSpan
 * call must come after it. While the inherited isNoAD flag is true, banner, interstitial and
 * native ads stay away but rewards still play.
 */
package com.velrazo.solitaire;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.NativeAd;
import com.calsanex.advert_topon.AdBanner;
import com.calsanex.advert_topon.AdInterstitial;
import com.calsanex.advert_topon.AdNative;
import com.calsanex.advert_topon.AdReward;
import com.calsanex.advert_topon.AdSplash;
import com.calsanex.advert_topon.TopOnAdvert;
import com.velrazo.solitaire.databinding.AdvertLayoutBinding;
import com.velrazo.solitaire.databinding.NativeAdItemBinding;

/**
 * The game's ad bridge: puts advert_layout over the game screen and one slot on each of its
 * containers.
 */
public class GameAdvert extends TopOnAdvert {

    private static final int NATIVE_HEIGHT_DP = 120;

    public AdSplash splash;
    public AdBanner banner;
    public AdInterstitial interstitial;
    public AdReward reward;
    public AdNative nativeAd;

    /**
     * TopOnAdvert receives the app id and key; the unit ids must be set here because OnCreate
     * reads them when it builds the slots.
     */
    public GameAdvert() {
        super("YOUR_TOPON_APP_ID", "YOUR_TOPON_APP_KEY");
        AdUnitSplash = "YOUR_TOPON_SPLASH_ID";
        AdUnitBanner = "YOUR_TOPON_BANNER_ID";
        AdUnitInterstitial = "YOUR_TOPON_INTERSTITIAL_ID";
        AdUnitReward = "YOUR_TOPON_REWARD_ID";
        AdUnitNative = "YOUR_TOPON_NATIVE_ID";
    }

    @Override
    public void OnCreate(Activity ctx) {
        super.OnCreate(ctx);

        AdvertLayoutBinding layout = AdvertLayoutBinding.inflate(ctx.getLayoutInflater());
        // addContentView stacks the overlay above the existing content, so the ad containers sit
        // over the game screen rather than replacing it.
        ctx.addContentView(layout.getRoot(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        splash = new AdSplash(this, AdUnitSplash);
        splash.OnCreate(layout.adSplashContainer);
        banner = new AdBanner(this, AdUnitBanner);
        banner.OnCreate(layout.adBannerBanner);
        nativeAd = new AdNative(this, AdUnitNative, NATIVE_HEIGHT_DP);
        nativeAd.OnCreate(layout.adNativeContainer);
        interstitial = new AdInterstitial(this, AdUnitInterstitial);
        interstitial.OnCreate(layout.getRoot());
        reward = new AdReward(this, AdUnitReward);
        reward.OnCreate(layout.getRoot());
    }

    @Override
    public void OnTimeSpan(int timeSpan) {
        // The splash slot is not checked; the other four get the same span.
        banner.CheckState(timeSpan);
        interstitial.CheckState(timeSpan);
        reward.CheckState(timeSpan);
        nativeAd.CheckState(timeSpan);
    }

    @Override
    public void NoAD(boolean mIsNoAD) {
        super.NoAD(mIsNoAD);
        // Only switching on acts here: a banner already showing is hidden, while switching off
        // shows nothing until ShowBanner is called again.
        if (mIsNoAD) {
            banner.Hide();
        }
    }

    @Override
    public void ShowBanner() {
        if (isNoAD) return;
        banner.Show();
    }

    @Override
    public void HideBanner() {
        banner.Hide();
    }

    @Override
    public void ShowInterstitial(String Scene) {
        if (isNoAD) {
            // Reported as when no ad is ready.
            if (irst != null) {
                // irst is the receiver from OnRedEyeInit; before one is registered the refusal
                // goes unreported.
                RunOnThread(() -> irst.OnAdInterstitialRst(false, Scene));
            }
            return;
        }
        interstitial.Show(Scene);
    }

    @Override
    public void ShowReward(String ScenePortal, String SubPortal) {
        reward.Show(ScenePortal, SubPortal);
    }

    @Override
    public void ShowNative(String Scene) {
        // Under no-ad the request is dropped without any callback to the game.
        if (isNoAD) return;
        nativeAd.Show(Scene);
    }

    @Override
    public void HideNative(String Scene) {
        nativeAd.Hide(Scene);
    }

    @Override
    public void AdNativeShow(String Scene, AdNative nativeBase, ATNative anyThinkNativeAd, ATNativeAdView anyThinkNativeAdView) {
        // A null native ad leaves the container as it was; otherwise the ad is kept on the slot so
        // AdNativeHide can destroy it later.
        NativeAd ad = anyThinkNativeAd.getNativeAd();
        if (ad == null) return;
        nativeBase.mAdNative = ad;

        NativeAdItemBinding item = NativeAdItemBinding.inflate(ctx.getLayoutInflater());
        item.nativeAdTitle.setText(ad.getTitle());
        item.nativeAdDesc.setText(ad.getDescriptionText());
        item.nativeAdInstallBtn.setText(ad.getCallToActionText());
        ad.renderAdContainer(anyThinkNativeAdView, item.getRoot());

        ViewGroup container = nativeBase.GetAdLayout();
        container.addView(anyThinkNativeAdView);
        // Added after the ad view, the close view is child 1 and drawn on top; its click hides
        // through the slot with the same scene.
        container.addView(nativeBase.mCloseView);
        nativeBase.mCloseView.setOnClickListener(v -> nativeBase.Hide(Scene));
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void AdNativeHide(String Scene, AdNative nativeBase) {
        ViewGroup container = nativeBase.GetAdLayout();
        // Removing every child, the close view included, is what lets the next AdNativeShow add
        // mCloseView again; a view that still has a parent cannot be added to another.
        container.removeAllViews();
        container.setVisibility(View.GONE);
        if (nativeBase.mAdNative != null) {
            nativeBase.mAdNative.destroy();
            nativeBase.mAdNative = null;
        }
    }
}
