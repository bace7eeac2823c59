/*
 * Checks where SplashActivity sends the app, with and without a signed-in user. Both tests share
 * routeFromSplash, which runs the splash's delayed work and returns the intent it started.
 * Robolectric gives each test a fresh application, so the first test starts with no stored
 * session.
 */
package org.app.batterydukan.ui.main.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.concurrent.TimeUnit;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.main.home.HomeActivity;
import org.app.batterydukan.ui.main.home.HomeFragment;
import org.app.batterydukan.ui.main.onboard.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testing.StandIn;

/**
 * Job 1: the launcher routes a new install to onboarding and a stored user to Home.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static Intent routeFromSplash() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Advances the looper clock by 3 s so that delayed posts run without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertTrue(splash.get().isFinishing());
        // Returns the next queued start, or null if none, which would fail the caller at
        // getComponent().
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    @Test
    public void newInstallGoesToOnboarding() {
        assertEquals(MainActivity.class.getName(), routeFromSplash().getComponent().getClassName());
    }

    @Test
    public void storedUserGoesHomeOnItsFirstTab() throws Exception {
        // Stores the session in preferences, which is all that sets this run apart from a new
        // install.
        StandIn.signIn("9000000001");
        Intent next = routeFromSplash();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        // Passing the routed intent lets Home see any extras the splash set.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        assertTrue(String.valueOf(shown), shown instanceof HomeFragment);
    }
}
