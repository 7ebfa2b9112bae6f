/*
 * Drives GameAdvert as MainActivity creates it under Robolectric, with a recording ICBAdvert
 * registered in the game's place. Ad loads are answered through the main looper, which Robolectric
 * keeps paused, so tests move it on with runFor before ads are ready. Each result the receiver
 * gets is queued as a string and read back with next, while splash closes are counted on a
 * semaphore.
 */
package com.calsanex.advert_topon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.splashad.api.ATSplashAd;
import com.calsanex.sdk_module_i.ICBAdvert;
import com.velrazo.solitaire.GameAdvert;
import com.velrazo.solitaire.MainActivity;
import com.velrazo.solitaire.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/** The ad jobs, run from the game screen with a receiver in the game's place. */
@RunWith(RobolectricTestRunner.class)
public class GameAdvertTest {

    private final BlockingQueue<String> results = new LinkedBlockingQueue<>();
    /**
     * Starts with no permits, so tryAcquire succeeds only after a splash close has released one.
     */
    private final Semaphore splashCloses = new Semaphore(0);
    private final ICBAdvert game = new ICBAdvert() {
        @Override
        public void OnAdSplashClose() {
            splashCloses.release();
        }

        @Override
        public void OnAdInterstitialRst(boolean isShow, String Scene) {
            results.add("interstitial " + isShow + " " + Scene);
        }

        @Override
        public void OnAdRewardNoFill(String ScenePortal, String SubPortal) {
            results.add("no fill " + ScenePortal + " " + SubPortal);
        }

        @Override
        public void OnAdRewardRst(boolean isRewarded, String ScenePortal, String SubPortal) {
            results.add("reward " + isRewarded + " " + ScenePortal + " " + SubPortal);
        }
    };

    /** The game screen's ad bridge, with the game's receiver registered. */
    private GameAdvert startGame() {
        // setup runs the activity through onCreate, which already built the GameAdvert and called
        // its OnCreate, so the slots exist here.
        GameAdvert advert = (GameAdvert) Robolectric.buildActivity(MainActivity.class).setup().get().advert;
        advert.OnRedEyeInit(game);
        return advert;
    }

    private static void runFor(long millis) {
        // idleFor moves the looper's clock forward and runs every task due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next result the game gets; receivers are called on threads of their own. */
    private String next() throws InterruptedException {
        // poll gives null after five seconds, so a result that never comes fails the assertion
        // instead of hanging the test.
        return results.poll(5, TimeUnit.SECONDS);
    }

    @Test
    public void splashEndsAndTellsTheGameAlsoWhenItRegistersLater() throws Exception {
        GameAdvert advert = startGame();
        ViewGroup container = advert.splash.mAdLayout;
        // The splash container holds one child as soon as the game screen exists.
        assertEquals(1, container.getChildCount());
        runFor(ATSplashAd.SHOW_MILLIS);
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
        assertTrue(splashCloses.tryAcquire(5, TimeUnit.SECONDS));

        // A second game screen whose splash closes before any receiver is registered: registering
        // afterwards must still deliver the close.
        GameAdvert late = (GameAdvert) Robolectric.buildActivity(MainActivity.class).setup().get().advert;
        runFor(ATSplashAd.SHOW_MILLIS);
        late.OnRedEyeInit(game);
        assertTrue(splashCloses.tryAcquire(5, TimeUnit.SECONDS));
    }

    @Test
    public void bannerLoadsThenShowsAndHides() {
        GameAdvert advert = startGame();
        ViewGroup container = advert.banner.GetAdLayout();
        assertEquals(View.INVISIBLE, container.getVisibility());
        runFor(500);
        // After 500 ms the load has been answered: the banner view, child 0 of the container,
        // holds one ad view.
        assertEquals(1, ((ViewGroup) container.getChildAt(0)).getChildCount());
        advert.ShowBanner();
        assertEquals(View.VISIBLE, container.getVisibility());
        advert.HideBanner();
        assertEquals(View.INVISIBLE, container.getVisibility());
    }

    @Test
    public void interstitialShowsOnlyOnceLoadedAndLoadsTheNextAfterClosing() throws Exception {
        GameAdvert advert = startGame();
        // Before any load is answered the show reports false.
        advert.ShowInterstitial("level");
        assertEquals("interstitial false level", next());
        runFor(3000);
        advert.ShowInterstitial("level");
        assertEquals("interstitial true level", next());
        // Zero ms runs only tasks already due; after that a second interstitial is ready without
        // waiting another 3000 ms.
        runFor(0);
        advert.ShowInterstitial("win");
        assertEquals("interstitial true win", next());
    }

    @Test
    public void rewardPlaysOnceLoadedElseReportsNoFill() throws Exception {
        GameAdvert advert = startGame();
        // Asked before the reward has loaded, the game gets a no-fill with both portal names.
        advert.ShowReward("shop", "coins");
        assertEquals("no fill shop coins", next());
        runFor(4500);
        advert.ShowReward("shop", "hint");
        runFor(0);
        assertEquals("reward true shop hint", next());
    }

    @Test
    public void nativeAdShowsItsItemAndItsCloseViewRemovesIt() {
        GameAdvert advert = startGame();
        ViewGroup container = advert.nativeAd.GetAdLayout();
        advert.ShowNative("home");
        assertEquals(View.VISIBLE, container.getVisibility());
        TextView title = container.findViewById(R.id.native_ad_title);
        // The title text carries the native unit id set in GameAdvert.
        assertEquals("Native ad YOUR_TOPON_NATIVE_ID", title.getText().toString());
        // Child 1 because AdNativeShow adds the close view after the ad view.
        assertEquals(advert.nativeAd.mCloseView, container.getChildAt(1));

        // The close view's click hides the slot, which empties and hides the container.
        advert.nativeAd.mCloseView.performClick();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());

        runFor(0);
        advert.ShowNative("home");
        assertEquals(View.VISIBLE, container.getVisibility());
        advert.HideNative("home");
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void noAdKeepsBannerInterstitialAndNativeAwayButRewardsPlay() throws Exception {
        GameAdvert advert = startGame();
        // 5000 ms lets every slot finish loading before the no-ad checks.
        runFor(5000);
        advert.ShowBanner();
        advert.NoAD(true);
        // Switching no-ad on hides the banner that was just shown.
        assertEquals(View.INVISIBLE, advert.banner.GetAdLayout().getVisibility());
        advert.ShowBanner();
        assertEquals(View.INVISIBLE, advert.banner.GetAdLayout().getVisibility());
        advert.ShowInterstitial("level");
        assertEquals("interstitial false level", next());
        advert.ShowNative("home");
        // Under no-ad the native container never gets children.
        assertEquals(0, advert.nativeAd.GetAdLayout().getChildCount());
        advert.ShowReward("shop", "coins");
        runFor(0);
        assertEquals("reward true shop coins", next());

        advert.NoAD(false);
        advert.ShowBanner();
        // With no-ad off again, ShowBanner works once more.
        assertEquals(View.VISIBLE, advert.banner.GetAdLayout().getVisibility());
    }

    @Test
    public void timeSpanReleasesALoadThatHangsPastTheTimeout() {
        GameAdvert advert = startGame();
        AdNative slot = advert.nativeAd;
        // The request's answer stays queued: the main looper does not run from here on.
        advert.HideNative("home");
        // Still inside the timeout, so the load stays pending.
        advert.OnTimeSpan(1);
        assertTrue(slot.mIsLoading);
        // The load started longer ago than the timeout (CheckState reads the wall clock).
        slot.mLoadingTime -= slot.TimeoutLoading * 1000 + 1;
        advert.OnTimeSpan(1);
        // Past the timeout, CheckState gives up the load.
        assertFalse(slot.mIsLoading);
    }
}
