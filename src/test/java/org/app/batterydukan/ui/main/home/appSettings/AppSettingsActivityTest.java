/*
 * Tests that a language picked in settings survives a simulated process restart. choose builds
 * Home, opens settings from the drawer row, taps a language row and returns the intent the
 * settings screen starts. restart checks that this intent relaunches Splash with the task cleared,
 * resets the Robolectric qualifiers to English, and builds Splash from it. Any Hindi text seen
 * afterwards must therefore come from the app reapplying its own saved choice, not from a
 * configuration left over from before.
 */
package org.app.batterydukan.ui.main.home.appSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.main.home.HomeActivity;
import org.app.batterydukan.ui.main.splash.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.StandIn;

/**
 * Job 20: the app language is chosen in the settings and applied when the app starts again.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsActivityTest {

    /**
     * Robolectric's getNextStartedActivity removes the intent from the queue, so each call yields
     * the next started activity once.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Picks a language in the settings the drawer opens; returns the restart the app asks for. */
    private static Intent choose(int languageRow) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.appSettingsCl).performClick();
        Intent settings = next(home);
        assertEquals(AppSettingsActivity.class.getName(), settings.getComponent().getClassName());
        AppSettingsActivity activity = Robolectric.buildActivity(AppSettingsActivity.class, settings).setup().get();
        activity.findViewById(languageRow).performClick();
        return next(activity);
    }

    /** The process starts anew: the configuration is the device's (English) until the app sets it. */
    private static SplashActivity restart(Intent restart) {
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // The CLEAR_TASK flag shows the whole back stack is dropped, which is what lets the
        // relaunch act as a fresh start.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Setting the qualifiers back to "en" discards any locale the app pushed into the
        // configuration earlier, so a pass cannot come from leftover state.
        RuntimeEnvironment.setQualifiers("en");
        return Robolectric.buildActivity(SplashActivity.class, restart).setup().get();
    }

    @Test
    public void hindiChosenInSettingsIsShownAfterTheRestart() throws Exception {
        StandIn.signIn("9000000001");
        SplashActivity splash = restart(choose(R.id.hindiLanguageCl));
        assertEquals("कुछ गलत हो गया", splash.getString(R.string.something_went_wrong));

        // Advancing the main looper by three seconds lets Splash's delayed work run, so
        // next(splash) has an intent to build Home from.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next(splash)).setup().get();
        assertEquals("टिप्पणियाँ", home.getString(R.string.comments));
    }

    @Test
    public void theChoiceSurvivesARestartAndEnglishComesBack() throws Exception {
        StandIn.signIn("9000000002");
        restart(choose(R.id.hindiLanguageCl));
        // Built without an intent, the settings screen must read the stored choice itself; the
        // check marks show Hindi selected and English not.
        AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.hindiLanguageIv).getVisibility());
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.englishLanguageIv).getVisibility());

        // Switching back goes through the same choose and restart path, so English must also be
        // reapplied from the stored choice after the qualifier reset.
        SplashActivity splash = restart(choose(R.id.englishLanguageCl));
        assertEquals("Something went wrong", splash.getString(R.string.something_went_wrong));
    }
}
