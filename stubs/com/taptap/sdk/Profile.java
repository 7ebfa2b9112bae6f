// Stand-in for the TapTap sign-in service, which is not served here and not rebuilt.
package com.taptap.sdk;

public class Profile {

    private final String openid;

    Profile(String openid) {
        this.openid = openid;
    }

    public String getOpenid() {
        return openid;
    }
}
