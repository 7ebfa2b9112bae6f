// Stand-in for the TopOn (AnyThink) ad service, which is not served here and not rebuilt: nothing is fetched.
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

public interface ATNativeNetworkListener {

    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
