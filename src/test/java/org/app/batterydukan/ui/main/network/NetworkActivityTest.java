package org.app.batterydukan.ui.main.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.follow.FollowingFragment;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.main.home.HomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.StandIn;

/**
 * Job 15: from the profile tab, my network shows the counts and suggestions; a follow there moves
 * the trader from the suggestions into the Following tab, where an unfollow takes it back.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkActivityTest {

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row at the index of the list as laid out now, or null. */
    public static View row(RecyclerView list, int index) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        return list.getChildAt(index);
    }

    /** The row of the list whose name view shows the name, or null. */
    public static View row(RecyclerView list, int nameId, String name) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(nameId)).getText().toString())) return row;
        }
        return null;
    }

    @Test
    public void followFromSuggestionsThenUnfollowInFollowingTab() throws Exception {
        StandIn.signUp("Asha Cells", "Retailer");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.profile_view).performClick();
        StandIn.waitFor("the profile tab", () -> home.findViewById(R.id.network_layout) != null);
        home.findViewById(R.id.network_layout).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NetworkActivity.class.getName(), next.getComponent().getClassName());

        NetworkActivity network = Robolectric.buildActivity(NetworkActivity.class, next).setup().get();
        RecyclerView suggestions = network.findViewById(R.id.suggestions_gv);
        StandIn.waitFor("suggestions", () -> row(suggestions, 0) != null);
        assertEquals("0", text(network, R.id.nooffollowing_tv));

        String name = ((TextView) row(suggestions, 0).findViewById(R.id.tv_name)).getText().toString();
        TextView follow = row(suggestions, 0).findViewById(R.id.tv_follow_btn);
        assertEquals("Follow", follow.getText().toString());
        follow.performClick();
        StandIn.waitFor("the count", () -> text(network, R.id.nooffollowing_tv).equals("1"));
        assertNull(row(suggestions, R.id.tv_name, name));

        network.findViewById(R.id.following_view).performClick();
        Intent lists = shadowOf(network).getNextStartedActivity();
        MyNetworkActivity my = Robolectric.buildActivity(MyNetworkActivity.class, lists).setup().get();
        RecyclerView following = my.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FollowingFragment)
                .findFirst().get().requireView().findViewById(R.id.recyclerView);
        StandIn.waitFor("followings", () -> row(following, 0) != null);
        assertEquals(1, following.getAdapter().getItemCount());
        View followed = row(following, R.id.name_textview, name);
        assertNotNull(followed);
        TextView button = followed.findViewById(R.id.follow_button);
        assertEquals("Following", button.getText().toString());
        button.performClick();
        StandIn.waitFor("unfollow", () -> ((TextView) row(following, R.id.name_textview, name)
                .findViewById(R.id.follow_button)).getText().toString().equals("Follow"));
        assertTrue(StandIn.api().getFollowings(new app.preferences.PreferenceHelper(my).getAccessToken(),
                new app.preferences.PreferenceHelper(my).getUserId()).execute().body().isEmpty());
    }
}
