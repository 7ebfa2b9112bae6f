// Stand-in for the TopOn (AnyThink) ad service, which is not served here and not rebuilt: nothing is fetched.
// Shared by the stand-in's ad classes: answers are posted on the main looper, never given inside the call.
package com.anythink.core.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import java.util.function.Consumer;

public final class ATStandIn {

    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ATStandIn() {}

    /** Posts the answer to a load: filled when the placement id is not empty, else failed. */
    public static void answerLoad(String placementId, Runnable loaded, Consumer<AdError> failed) {
        if (TextUtils.isEmpty(placementId)) {
            MAIN.post(() -> failed.accept(new AdError("no_placement", "placement id is empty")));
        } else {
            MAIN.post(loaded);
        }
    }

    /** The plain view shown where a real ad would be. */
    public static TextView placeholder(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF37474F);
        return view;
    }
}
