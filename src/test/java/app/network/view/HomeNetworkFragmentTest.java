/*
 * Robolectric tests of the profile tab inside HomeActivity: one checks the header, the strength
 * bar and where each link leads, the other checks that logout empties the session so a new
 * SplashActivity goes to onboarding. Both seed a trader through StandIn before building the
 * activity and reach the tab through profileTab. They read started intents one at a time from the
 * activity's shadow, so the order of clicks and reads matters.
 */
package app.network.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.main.Feed.FeedsFragment;
import org.app.batterydukan.ui.main.home.HomeActivity;
import org.app.batterydukan.ui.main.home.appSettings.AppSettingsActivity;
import org.app.batterydukan.ui.main.home.searchProduct.SearchProductActivity;
import org.app.batterydukan.ui.main.onboard.MainActivity;
import org.app.batterydukan.ui.main.profile.businesssProfile.BusinessProfileActivity;
import org.app.batterydukan.ui.main.splash.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.preferences.PreferenceHelper;
import testing.StandIn;

/**
 * Job 17: the profile tab shows the header the stand-in computes and opens settings, help, update
 * profile and posts. Job 21: logging out from it clears the session and the next start onboards.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeNetworkFragmentTest {

    /**
     * setup() takes the activity through create, start and resume, and idling runs the tab switch.
     * getNextStartedActivity removes what it returns, so the loop empties the queue and later
     * reads see only intents from the test's own clicks.
     */
    private static HomeActivity profileTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.profile_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what Home opened before the tab was shown
        }
        return home;
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void headerStrengthAndLinks() throws Exception {
        StandIn.newTrader("Tara Traders", "Distributor");
        HomeActivity home = profileTab();
        // The header fills in asynchronously, so the test waits on the name and then reads
        // position and city at once, expecting them set by then.
        StandIn.waitFor("the header", () -> text(home, R.id.tv_user_name).equals("Tara Traders"));
        assertEquals("Distributor", text(home, R.id.tv_user_position));
        assertEquals("Pune", text(home, R.id.tv_user_city));
        // name, number, city and type of the five parts the stand-in counts
        assertEquals(": 60%", text(home, R.id.tv_strength_value));
        // The bar must hold the same number as the strength text.
        assertEquals(60, ((ProgressBar) home.findViewById(R.id.profile_progressBar)).getProgress());
        StandIn.waitFor("the counts", () -> text(home, R.id.nooffollowers_tv).equals("0"));

        home.findViewById(R.id.settings_layout).performClick();
        assertEquals(AppSettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.update_profile).performClick();
        Intent update = shadowOf(home).getNextStartedActivity();
        assertEquals(BusinessProfileActivity.class.getName(), update.getComponent().getClassName());
        assertEquals("Distributor", update.getStringExtra("userType"));
        assertEquals("2", update.getStringExtra("userTypeId"));
        // The update screen gets the user type as both name and id and opens in basic-profile
        // mode; with false as the default, a missing extra fails the check.
        assertTrue(update.getBooleanExtra("isBasicProfile", false));

        home.findViewById(R.id.help_layout).performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        help.findViewById(R.id.tv_mobile).performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
        help.findViewById(R.id.tv_email).performClick();
        // The email link starts a chooser, with the mailto intent wrapped inside it as
        // EXTRA_INTENT.
        Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());
        help.dismiss();

        home.findViewById(R.id.et_search).performClick();
        assertEquals(SearchProductActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.posts_layout).performClick();
        // The fragment swap is committed on the main looper, so it is idled before the frame is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof FeedsFragment);
    }

    @Test
    public void logoutClearsTheSessionAndTheNextStartOnboards() throws Exception {
        StandIn.newTrader("Lata Cells", "Retailer");
        HomeActivity home = profileTab();
        home.findViewById(R.id.logout_layout).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Comparing the whole flag set means no other flag may be added; the new task clears the
        // back stack, so Home can't be returned to.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        // A fresh PreferenceHelper on the application reads what is stored, so an empty token
        // shows that logout reached storage.
        assertEquals("", new PreferenceHelper(RuntimeEnvironment.getApplication()).getAccessToken());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idleFor moves the paused main looper's clock three seconds ahead, running work the
        // splash posted with a delay up to then; with no session it has to start onboarding.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
