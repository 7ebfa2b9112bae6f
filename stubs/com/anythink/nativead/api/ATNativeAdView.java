// Stand-in for the TopOn (AnyThink) ad service, which is not served here and not rebuilt: nothing is fetched.
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

public class ATNativeAdView extends FrameLayout {

    public ATNativeAdView(Context context) {
        super(context);
    }
}
