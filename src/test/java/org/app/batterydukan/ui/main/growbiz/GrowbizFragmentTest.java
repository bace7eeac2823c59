/*
 * Drives the home screen's bottom tabs under Robolectric. After signing in, it taps the Growbiz
 * tab, checks that a GrowbizFragment fills the frame layout with a visible Explore button, then
 * taps Explore and expects HomeFragment back in the frame. shown drains the main looper before
 * each lookup, so the check sees the tab the click switched to.
 */
package org.app.batterydukan.ui.main.growbiz;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.main.home.HomeActivity;
import org.app.batterydukan.ui.main.home.HomeFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import testing.StandIn;

/**
 * Job 24: the Growbiz tab shows its page, and its Explore button goes back to the Home tab.
 */
@RunWith(RobolectricTestRunner.class)
public class GrowbizFragmentTest {

    private static Fragment shown(HomeActivity home) {
        // Fragment transactions are posted to the main looper; without idling, findFragmentById
        // could still return the fragment of the previous tab.
        ShadowLooper.idleMainLooper();
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    @Test
    public void growbizTabShowsItsPageAndExploreReturnsHome() throws Exception {
        StandIn.signIn("9000000002");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.growbiz_view).performClick();
        Fragment growbiz = shown(home);
        assertTrue(String.valueOf(growbiz), growbiz instanceof GrowbizFragment);
        assertTrue(growbiz.requireView().findViewById(R.id.explore_btn).isShown());

        growbiz.requireView().findViewById(R.id.explore_btn).performClick();
        Fragment explore = shown(home);
        assertTrue(String.valueOf(explore), explore instanceof HomeFragment);
    }
}
