/*
 * Holds the state that every ad kind shares: the owning advert, the unit id, the display
 * container, and a loading flag with its start time. Subclasses call AdLoad, which sets the flag
 * and delegates to AdUnitLoad. Their callbacks clear the flag, and CheckState also clears it once
 * a load runs past the timeout.
 */
package com.calsanex.advert_topon;

import android.view.ViewGroup;

public abstract class AdBase {

    public static final String TAG = TopOnAdvert.TAG;

    protected final TopOnAdvert mAdvert;
    protected final String mAdUnit;
    protected boolean mIsLoading = false;
    protected boolean mIsReady = false;
    protected long mLoadingTime;
    /**
     * Measured in seconds; CheckState multiplies it by 1000 to compare it with milliseconds.
     */
    protected long TimeoutLoading = 8;
    protected int TimeStateCheck = 15; // 广告状态检查间隔时间

    protected ViewGroup mAdLayout; // 广告显示容器

    public AdBase(TopOnAdvert advert, String AdUnit) {
        mAdvert = advert;
        mAdUnit = AdUnit;
    }

    /**
     * 创建广告 请在OnCreate方法内调用 AdLoad()方法加载广告或者设定时器延迟加载广告
     */
    public void OnCreate(ViewGroup mAdLayout) {
        this.mAdLayout = mAdLayout;
    }

    protected void AdLoad() {
        if (mIsLoading) return;
        mIsLoading = true;
        mLoadingTime = System.currentTimeMillis();
        AdUnitLoad();
    }

    protected abstract void AdUnitLoad();

    protected int timeSpan;

    public void CheckState(int timespan) {

        // 检测时间累计触发器
        timeSpan += timespan;
        // With calls of 5 each, the third call reaches 15, resets the sum and runs OnStateCheck.
        if (timeSpan >= TimeStateCheck) {
            timeSpan = 0;
            OnStateCheck();
        }

        // 广告加载超时, 释放加载标识
        if (mIsLoading && System.currentTimeMillis() - mLoadingTime > TimeoutLoading * 1000) {
            mIsLoading = false;
        }
    }

    protected abstract void OnStateCheck();

    public ViewGroup GetAdLayout() {
        return mAdLayout;
    }
}
