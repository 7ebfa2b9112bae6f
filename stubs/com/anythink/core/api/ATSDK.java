// Stand-in for the TopOn (AnyThink) ad service, which is not served here and not rebuilt: nothing is fetched.
// There is no traffic lookup here, so traffic is never from the EU and no consent dialog is shown.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {

    /**
     * Does nothing here; the real SDK initialises itself.
     */
    public static void init(Context context, String appId, String appKey) {
    }

    public static void checkIsEuTraffic(Context context, NetTrafficeCallback callback) {
        ATStandIn.MAIN.post(() -> callback.onResultCallback(false));
    }

    public static int getGDPRDataLevel(Context context) {
        return 0;
    }

    public static void showGdprAuth(Context context) {
    }
}
