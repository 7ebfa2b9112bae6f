// Stand-in for the TapTap sign-in service, which is not served here and not rebuilt.
package com.taptap.sdk;

public class LoginSdkConfig {

    public LoginSdkConfig(boolean roundCorner, boolean showCloseButton, RegionType regionType) {
    }
}
