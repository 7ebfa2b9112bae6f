package com.calsanex.sdk_module_i;

import android.app.Activity;

/**
 * Account bridge that the game calls; results come back through the ICBAccount given to
 * OnRedEyeInit.
 */
public interface IAccount {

    /**
     * MainActivity calls this in onCreate, before any receiver is registered.
     */
    void initSDK(Activity act);

    void Login(Activity act, String openID);

    void OnRedEyeInit(ICBAccount ac);
}
