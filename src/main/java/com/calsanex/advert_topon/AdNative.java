/*
 * Loads native ads sized to the screen and leaves the display to the advert object. OnCreate
 * builds the SDK loader with a listener that clears the loading flag, creates the ad view and
 * close button once, and then loads at once. Before each request, AdUnitLoad passes the target
 * width and height in pixels as local extras. Show and Hide hand off to the advert's AdNativeShow
 * and AdNativeHide; isShowing blocks repeated shows, and every Hide starts a new load.
 */
package com.calsanex.advert_topon;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;

import java.util.HashMap;
import java.util.Map;

public class AdNative extends AdBase {

    public ImageView mCloseView;
    public NativeAd mAdNative;

    private ATNative atNatives;
    private boolean isShowing = false;

    /**
     * Height in dp from the constructor; it is converted to pixels for each request.
     */
    private final float viewHeightDp;
    private ATNativeAdView anyThinkNativeAdView;

    public AdNative(TopOnAdvert advert, String AdUnit, int height) {
        super(advert, AdUnit);
        this.viewHeightDp = height;
    }

    @Override
    public void OnCreate(ViewGroup mAdLayout) {
        super.OnCreate(mAdLayout);

        // A new loader is created on each OnCreate call, while the ad view and the close button
        // are created only when missing.
        atNatives = new ATNative(mAdvert.ctx, mAdUnit, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                mIsLoading = false;
                Log.i(AdBase.TAG, "onNativeAdLoaded");
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                mIsLoading = false;
                Log.i(AdBase.TAG, "onNativeAdLoadFail:" + adError.getFullErrorInfo());
            }
        });

        if (anyThinkNativeAdView == null) {
            anyThinkNativeAdView = new ATNativeAdView(mAdvert.ctx);
        }
        initCloseView();
        AdLoad();
    }

    @Override
    protected void AdUnitLoad() {
        if (atNatives == null) return;

        // 加载广告时将控件的宽高(像素)设置在LocalExtra中
        int offsetDp = 2; //默认边界的距离
        // Uses 2 dp per side, so a density of 3.0 gives 6 px per side and 12 px in total.
        int marginsPx = AdNative.dip2px(mAdvert.ctx, offsetDp) * 2;
        // Screen width in pixels less the margins: e.g. 1080 px screen width minus 12 gives 1068 px.
        int screenWidthPx = mAdvert.ctx.getResources().getDisplayMetrics().widthPixels - marginsPx;
        // The same margins come off the height as well: 100 dp at density 3.0 is 300 px, and minus
        // 12 gives 288 px.
        int heightPx = AdNative.dip2px(mAdvert.ctx, viewHeightDp) - marginsPx;
        Map<String, Object> localMap = new HashMap<String, Object>();

        // The SDK reads these sizes under the keys it defines, so the key strings must match what
        // it expects.
        localMap.put("key_width", screenWidthPx);
        localMap.put("key_height", heightPx);
        atNatives.setLocalExtra(localMap);

        atNatives.makeAdRequest();
        Log.d(TopOnAdvert.TAG, "Native Load");
    }

    @Override
    protected void OnStateCheck() {

    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel. For 2 dp at
        // density 2.75, 5.5 + 0.5 truncates to 6; at density 2.625, 5.25 + 0.5 truncates to 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public void Show(final String Scene) {

        // Before OnCreate the loader is null. AdUnitLoad then returns at once, so this call only
        // sets the loading flag, which CheckState's timeout later releases.
        if (atNatives == null) {
            AdLoad();
            return;
        }

        // A second Show does nothing until Hide resets the flag.
        if (isShowing) return;
        isShowing = true;
        mAdvert.AdNativeShow(Scene, this, atNatives, anyThinkNativeAdView);
    }

    public void Hide(final String Scene) {
        // Clearing the flag first makes the AdLoad below send a new request even if an earlier one
        // is still pending.
        mIsLoading = false;
        isShowing = false;
        mAdvert.AdNativeHide(Scene, this);
        AdLoad();
    }

    /**
     * 创建右上角的关闭按钮
     */
    private void initCloseView() {
        // Built only once. The layout params make a 30 dp square with 5 dp padding, placed 2 dp
        // from the top-right corner.
        if (mCloseView == null) {
            mCloseView = new ImageView(mAdvert.ctx);
            mCloseView.setImageResource(R.drawable.ad_close);

            int closePadding = AdNative.dip2px(mAdvert.ctx, 5);
            mCloseView.setPadding(closePadding, closePadding, closePadding, closePadding);
            int aLen = AdNative.dip2px(mAdvert.ctx, 30);
            int offsetLen = AdNative.dip2px(mAdvert.ctx, 2);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(aLen, aLen);
            lp.topMargin = offsetLen;
            lp.rightMargin = offsetLen;
            lp.gravity = Gravity.RIGHT | Gravity.TOP;
            mCloseView.setLayoutParams(lp);
        }
    }

}
