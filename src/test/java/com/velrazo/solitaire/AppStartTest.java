/*
 * Covers the app's start: the launcher's tick gate and close button, the two bridges MainActivity
 * creates, and TapTap login through the account bridge, where TapLoginHelper.signInAs sets the
 * profile the login finds, null for none.
 */
package com.velrazo.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.taptap.sdk.TapLoginHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void okOpensTheGameOnlyOnceTheBoxIsTicked() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();

        // With the box unticked, OK only shows the toast: the launcher stays and nothing is
        // started.
        launch.findViewById(R.id.okBtn).performClick();
        assertEquals(launch.getString(R.string.launch_tick_first), ShadowToast.getTextOfLatestToast());
        assertFalse(launch.isFinishing());
        assertNull(shadowOf(launch).getNextStartedActivity());

        ((CheckBox) launch.findViewById(R.id.checkbox)).setChecked(true);
        launch.findViewById(R.id.okBtn).performClick();
        assertTrue(launch.isFinishing());
        Intent started = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());

        // The game screen is built from the very intent the launcher started.
        MainActivity game = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        assertTrue(game.advert instanceof GameAdvert);
        assertNotNull(game.account);
    }

    @Test
    public void closeEndsTheApp() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        launch.findViewById(R.id.closeBtn).performClick();
        assertTrue(launch.isFinishing());
    }

    @Test
    public void loginIsRefusedWithoutAccountThenSignsInAndRemembersTheProfile() {
        // Static sign-in state is cleared first and again at the end, so other tests start signed
        // out.
        TapLoginHelper.signInAs(null);
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> results = new ArrayList<>();
        game.account.OnRedEyeInit((isSuccess, msg) -> results.add(isSuccess + " " + msg));

        // The openID argument is left empty in every call.
        game.account.Login(game, "");
        // The login result arrives only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("false TapTap login is not available", results.get(0));

        TapLoginHelper.signInAs("player-7");
        game.account.Login(game, "");
        shadowOf(Looper.getMainLooper()).idle();
        // The second callback, index 1, now carries the signed-in profile's openid as its message.
        assertEquals("true player-7", results.get(1));

        // Signed in: answered at once from the current profile, with no new login.
        game.account.Login(game, "");
        // No idle this time: the callback was already made inside Login.
        assertEquals("true player-7", results.get(2));
        TapLoginHelper.signInAs(null);
    }
}
