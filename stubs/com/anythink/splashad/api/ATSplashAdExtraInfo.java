// Stand-in for the TopOn (AnyThink) ad service, which is not served here and not rebuilt: nothing is fetched.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
