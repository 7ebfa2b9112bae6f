/*
 * Wraps an SDK banner view in the shared loading lifecycle. OnCreate builds the view, sizes it,
 * adds it to the container and schedules the first load. AdLoad in the base class skips a request
 * while one is pending and otherwise calls AdUnitLoad. The listener clears the loading flag on
 * success or failure. Show and Hide only change the container's visibility, and the close callback
 * detaches the banner view from its parent.
 */
package com.calsanex.advert_topon;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class AdBanner extends AdBase {

    /**
     * Created in OnCreate and used by AdUnitLoad and the close callback, so OnCreate must run
     * before any load.
     */
    private ATBannerView bannerView;

    public AdBanner(TopOnAdvert advert, String AdUnitBanner) {
        super(advert, AdUnitBanner);
    }

    @Override
    public void OnCreate(ViewGroup mAdLayout) {
        super.OnCreate(mAdLayout);

       // 构造BannerView并设置placementId
        bannerView = new ATBannerView(mAdvert.ctx);
        bannerView.setPlacementId(mAdUnit);
        bannerView.setBannerAdListener(new BannerListener());
        // Converts 320 dp to pixels with the screen density, so a density of 3.0 gives 960 px; the
        // height wraps the content.
        int bannerWidth = (int) (320 * mAdvert.ctx.getResources().getDisplayMetrics().density);
        bannerView.setLayoutParams(new FrameLayout.LayoutParams(bannerWidth, FrameLayout.LayoutParams.WRAP_CONTENT));
        mAdLayout.addView(bannerView);

        // 延迟加载
        mAdvert.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 500 ms after OnCreate on the shared handler, once the view has been added
                // to the container.
                AdLoad();
            }
        }, 500);
    }

    @Override
    protected void AdUnitLoad() {
        bannerView.loadAd();
    }

    @Override
    protected void OnStateCheck() {

    }

    public void Show() {
        mAdLayout.setVisibility(View.VISIBLE);
    }

    public void Hide() {
        // INVISIBLE keeps the container's space in the layout, unlike GONE, and leaves the banner
        // view attached.
        mAdLayout.setVisibility(View.INVISIBLE);
    }

    private class BannerListener implements ATBannerListener {
        @Override
        public void onBannerLoaded() {
            // Banner广告加载完成的回调。
            Log.i(TopOnAdvert.TAG, "onBannerLoaded");
            // Clearing the flag lets the next AdLoad send a new request; otherwise only the
            // timeout check in CheckState would release it.
            mIsLoading = false;
        }

        @Override
        public void onBannerFailed(AdError adError) {
            // Banner广告加载失败回调。
            mIsLoading = false;
            Log.i(TopOnAdvert.TAG, "onBannerFailed - " + adError.getCode() + " - " + adError.getFullErrorInfo());
        }

        @Override
        public void onBannerClicked(ATAdInfo entity) {
            // 当点击Banner广告时触发此回调。
            Log.i(TopOnAdvert.TAG, "onBannerClicked");
        }

        @Override
        public void onBannerShow(ATAdInfo entity) {
            // 当Banner展示时进行此回调。
            Log.i(TopOnAdvert.TAG, "onBannerShow");
        }

        @Override
        public void onBannerClose(ATAdInfo entity) {
            // 当Banner广告被关闭时进行此回调，此时移除BannerView。
            Log.i(TopOnAdvert.TAG, "onBannerClose");
            // Once removed, the banner is not added back anywhere in this class, so a later Show
            // only makes an empty container visible.
            if (bannerView != null) {
                ViewGroup viewGroup = (ViewGroup)bannerView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(bannerView);
                }
            }
        }

        @Override
        public void onBannerAutoRefreshed(ATAdInfo entity) {
            // 当Banner进行自刷新并返回数据时进行此回调
            Log.i(TopOnAdvert.TAG, "onBannerAutoRefreshed");
        }

        @Override
        public void onBannerAutoRefreshFail(AdError adError) {
            // 当Banner进行自刷新但失败时进行此回调
            Log.i(TopOnAdvert.TAG, "onBannerAutoRefreshFail");
        }
    }
}
