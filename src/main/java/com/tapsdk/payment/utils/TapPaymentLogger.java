package com.tapsdk.payment.utils;

import android.util.Log;

/**
 * Log output of the payment module under one tag.
 */
public class TapPaymentLogger {

    /**
     * Filter logcat on this tag to see only the payment output.
     */
    private static final String TAG = "TapPayment";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
