/*
 * Adapts the TapTap login library to the IAccount interface. initSDK sets the library up for the
 * CN region, and OnRedEyeInit stores the ICBAccount listener. Login then reports to that listener
 * either true with the profile openid, or false with a reason. OnRedEyeInit must run before Login,
 * because every report goes through irst.
 */
package com.sdk.taptap;

import android.app.Activity;
import android.util.Log;

import com.calsanex.sdk_module_i.IAccount;
import com.calsanex.sdk_module_i.ICBAccount;
import com.taptap.sdk.AccessToken;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.LoginSdkConfig;
import com.taptap.sdk.Profile;
import com.taptap.sdk.RegionType;
import com.taptap.sdk.TapLoginHelper;

public class TapTapSDk implements IAccount {
	public ICBAccount irst;

	@Override
	public void initSDK(Activity act) {
		// tap only support chinese
		LoginSdkConfig loginConfig = new LoginSdkConfig(true, true, RegionType.CN);

		TapLoginHelper.init(act.getApplicationContext(), "YOUR_TAPTAP_CLIENT_ID", loginConfig);
	}

	@Override
	public void Login(Activity act, String openID) {
		// A cached access token means the user is already authorised, so the cached profile's
		// openid is reported at once and no login screen opens. If no profile is cached, nothing
		// is reported.
		if (TapLoginHelper.getCurrentAccessToken() != null) {
			Profile profile = TapLoginHelper.getCurrentProfile();
			if (profile != null)
				irst.OnLoginRst(true, profile.getOpenid());
			return;
		}
		Log.e("Login", "Login");
		// The callback is registered before startTapLogin so that this attempt's outcome reaches
		// it. Each branch posts its report to the UI thread of act.
		TapLoginHelper.registerLoginCallback(new TapLoginHelper.TapLoginResultCallback() {

			@Override
			public void onLoginSuccess(AccessToken token) {
				Log.e("TapLoginHelper", "TapTap authorization succeed");
				act.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Profile profile = TapLoginHelper.getCurrentProfile();
						Log.e("TapLoginHelper", profile.getOpenid());
						irst.OnLoginRst(true, profile.getOpenid());
					}
				});
			}

			@Override
			public void onLoginCancel() {
				Log.e("TapLoginHelper", "TapTap authorization cancelled");
				act.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						irst.OnLoginRst(false, "Cancel");
					}
				});
			}

			@Override
			public void onLoginError(final AccountGlobalError globalError) {
				Log.e("TapLoginHelper", "TapTap authorization failed. cause: " + globalError.getMessage());
				act.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// A library error reports false with the error's message in place of an
						// openid.
						irst.OnLoginRst(false, globalError.getMessage());
					}
				});
			}
		});
		// Requests the public_profile scope. The result arrives later through the callback
		// registered above.
		TapLoginHelper.startTapLogin(act, "public_profile");
	}

	@Override
	public void OnRedEyeInit(ICBAccount ac) {
		// Keeps the listener that receives every later login result.
		irst = ac;
	}
}
