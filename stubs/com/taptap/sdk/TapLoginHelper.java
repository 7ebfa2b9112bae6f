// Stand-in for the TapTap sign-in service, which is not served here and not rebuilt.
// There is no TapTap client here: a login is refused unless a test's own call to signInAs gave an account.
package com.taptap.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TapLoginHelper {

    public interface TapLoginResultCallback {

        void onLoginSuccess(AccessToken token);

        void onLoginCancel();

        void onLoginError(AccountGlobalError globalError);
    }

    private static TapLoginResultCallback callback;
    private static String account;
    private static AccessToken currentToken;
    private static Profile currentProfile;

    /**
     * Does nothing here; the real init sets up the SDK with the client id and config.
     */
    public static void init(Context context, String clientId, LoginSdkConfig config) {
    }

    /** For tests only: the account the next login signs in with (null: none); signs out. */
    public static void signInAs(String openid) {
        account = openid;
        currentToken = null;
        currentProfile = null;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentToken;
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    public static void registerLoginCallback(TapLoginResultCallback loginCallback) {
        callback = loginCallback;
    }

    public static void startTapLogin(Activity activity, String... permissions) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (account == null) {
                callback.onLoginError(new AccountGlobalError("TapTap login is not available"));
                return;
            }
            currentToken = new AccessToken();
            currentProfile = new Profile(account);
            callback.onLoginSuccess(currentToken);
        });
    }
}
