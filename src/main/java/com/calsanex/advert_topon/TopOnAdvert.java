/*
 * Base for the app's ad integration. It initializes the SDK on the application and stores the
 * activity, the callback receiver and a handler, which the ad classes read through public fields.
 * OnApplication must run before OnCreate, because the EU check uses the stored application. A
 * splash close is remembered in isAdSplashClose, so a receiver set later through OnRedEyeInit
 * still gets OnAdSplashClose. Subclasses supply the native show and hide.
 */
package com.calsanex.advert_topon;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.webkit.WebView;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.NetTrafficeCallback;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.calsanex.sdk_module_i.IAdvert;
import com.calsanex.sdk_module_i.ICBAdvert;

import java.util.ArrayList;
import java.util.List;

public abstract class TopOnAdvert implements IAdvert {

    public static final String TAG = "TopOnAdvert";

    private final String appId;
    private final String appKey;

    public Activity ctx;
    public ICBAdvert irst;
    public Handler handler;

    protected String AdUnitSplash;
    protected String AdUnitReward;
    protected String AdUnitInterstitial;
    protected String AdUnitBanner;
    protected String AdUnitNative;

    protected final int[] nativeDelay = {0, 100, 300};

    public final List<String> ignore = new ArrayList<>();
    protected boolean isNoAD = false;
    protected boolean isAdSplashClose = false;

    public TopOnAdvert(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
        // A no-argument Handler binds to the looper of the constructing thread, and the ad classes
        // post their delayed loads on it.
        handler = new Handler();
    }

    private Application app;
    @Override
    public void OnApplication(Application app) {
        this.app = app;

        try {
            // Application.getProcessName exists from API 28. Processes other than the main package
            // process get their own WebView data directory suffix, because processes cannot share
            // one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = Application.getProcessName();
                if (!app.getPackageName().equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Exception e) {}

        // Any exception from the step above is swallowed, so SDK initialization still runs.
        ATSDK.init(app.getApplicationContext(), appId, appKey);
    }

    @Override
    public void OnCreate(Activity ctx) {
        this.ctx = ctx;

        ATSDK.checkIsEuTraffic(app, new NetTrafficeCallback() {
            @Override
            public void onResultCallback(boolean isEuTraffic) {
                // The authorization dialog appears only for EU traffic and only when the data
                // level equals 2.
                if (isEuTraffic && ATSDK.getGDPRDataLevel(app) == 2){
                    ATSDK.showGdprAuth(app);   //展示授权弹窗
                }
            }
            @Override
            public void onErrorCallback(String s) {
                // No need to give special handling.
            }
        });
    }

    @Override
    public void OnRedEyeInit(ICBAdvert irst) {

        this.irst = irst;
        // 恢复状态
        if(isAdSplashClose) {
            // Replays a splash close that happened before the receiver was set.
            RunOnThread(() -> this.irst.OnAdSplashClose());
        }
    }

    @Override
    public void OnTimeSpan(int timeSpan) {

    }

    @Override
    public void NoAD(boolean mIsNoAD) {

        isNoAD = mIsNoAD;
    }

    public void OnAdSplashClose() {
        // The flag is set even without a receiver, so that OnRedEyeInit can replay the close
        // later.
        isAdSplashClose = true;
        if (irst != null) {
            RunOnThread(() -> irst.OnAdSplashClose());
        }
    }

    public void RunOnThread(Runnable run) {
        // Each call starts a new thread, so callbacks run off the calling thread and in no
        // guaranteed order.
        new Thread(run).start();
    }

    public abstract void AdNativeHide(final String Scene, final AdNative nativeBase);
    public abstract void AdNativeShow(final String Scene, final AdNative nativeBase, ATNative anyThinkNativeAd, final ATNativeAdView anyThinkNativeAdView);

}
