/*
 * Builds the game screen's two bridges as it is created: the ad bridge gets the application before
 * OnCreate adds its overlay to this activity, then the TapTap account bridge is initialised.
 */
package com.velrazo.solitaire;

import android.app.Activity;
import android.os.Bundle;

import com.calsanex.sdk_module_i.IAccount;
import com.calsanex.sdk_module_i.IAdvert;
import com.sdk.taptap.TapTapSDk;

/**
 * Game screen: creates the ad and account bridges that the game calls.
 */
public class MainActivity extends Activity {

    public IAdvert advert;
    public IAccount account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        advert = new GameAdvert();
        advert.OnApplication(getApplication());
        advert.OnCreate(this);

        account = new TapTapSDk();
        account.initSDK(this);
    }
}
