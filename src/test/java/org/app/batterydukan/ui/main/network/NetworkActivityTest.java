/*
 * Tests the My Network screens against the backend reached through StandIn.api(). The first test
 * follows a suggestion in NetworkActivity, sees the following count rise and the row leave the
 * suggestions, then unfollows in MyNetworkActivity's FollowingFragment and confirms on the server
 * that no followings remain. The second has one trader follow another through the API, so the
 * signed-in one can tap follow-back twice, and checks that only one following is stored. The third
 * registers a share target, taps invite, resolves the shared short link through Firebase Dynamic
 * Links and checks the payload encoded in its path.
 */
package org.app.batterydukan.ui.main.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import app.follow.FollowersFragment;
import app.follow.FollowingFragment;
import app.preferences.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.main.home.HomeActivity;
import org.app.batterydukan.ui.model.FollowRequestModel;
import org.app.batterydukan.ui.model.FollowResponse;
import org.app.batterydukan.ui.model.FollowUser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.StandIn;

/**
 * Job 15: from the profile tab, my network shows the counts and suggestions; a follow there moves
 * the trader from the suggestions into the Following tab, where an unfollow takes it back.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkActivityTest {

    /**
     * Casts the found view to TextView, so it suits only ids of text views; an id absent from the
     * layout makes getText throw instead of returning null.
     */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row at the index of the list as laid out now, or null. */
    public static View row(RecyclerView list, int index) {
        // Idling 50 ms of main-looper time lets pending adapter updates and layout run before
        // reading; the index counts laid-out children, not adapter positions, so a row that is off
        // screen is not found.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        return list.getChildAt(index);
    }

    /** The row of the list whose name view shows the name, or null. */
    public static View row(RecyclerView list, int nameId, String name) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Scans only the children currently attached; each must hold a TextView with nameId,
        // otherwise the cast text read throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(nameId)).getText().toString())) return row;
        }
        return null;
    }

    @Test
    public void followFromSuggestionsThenUnfollowInFollowingTab() throws Exception {
        StandIn.newTrader("Asha Cells", "Retailer");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.profile_view).performClick();
        // The profile tab's views arrive through a fragment transaction, so the network row can be
        // missing right after the click.
        StandIn.waitFor("the profile tab", () -> home.findViewById(R.id.network_layout) != null);
        home.findViewById(R.id.network_layout).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NetworkActivity.class.getName(), next.getComponent().getClassName());

        NetworkActivity network = Robolectric.buildActivity(NetworkActivity.class, next).setup().get();
        RecyclerView suggestions = network.findViewById(R.id.suggestions_gv);
        StandIn.waitFor("suggestions", () -> row(suggestions, 0) != null);
        // A freshly created trader follows nobody, so the following count starts at "0".
        assertEquals("0", text(network, R.id.nooffollowing_tv));

        // The name and button are taken from the first row before the click, because after the
        // follow that position may show a different suggestion.
        String name = ((TextView) row(suggestions, 0).findViewById(R.id.tv_name)).getText().toString();
        TextView follow = row(suggestions, 0).findViewById(R.id.tv_follow_btn);
        assertEquals("Follow", follow.getText().toString());
        follow.performClick();
        StandIn.waitFor("the count", () -> text(network, R.id.nooffollowing_tv).equals("1"));
        // Null here means no laid-out suggestion row still shows the followed name.
        assertNull(row(suggestions, R.id.tv_name, name));

        network.findViewById(R.id.following_view).performClick();
        Intent lists = shadowOf(network).getNextStartedActivity();
        MyNetworkActivity my = Robolectric.buildActivity(MyNetworkActivity.class, lists).setup().get();
        // Picks the Following page among the fragments MyNetworkActivity holds; get() throws if
        // none is a FollowingFragment.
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
        PreferenceHelper preferences = new PreferenceHelper(my);
        // Checks the server side as well as the button label: after the unfollow, the user's
        // followings come back empty.
        assertTrue(StandIn.api().getFollowings(preferences.getAccessToken(), preferences.getUserId()).execute().body().isEmpty());
    }

    @Test
    public void aFollowBackTappedTwiceIsListedOnce() throws Exception {
        StandIn.newTrader("Yash Power", "Distributor");
        PreferenceHelper preferences = new PreferenceHelper(RuntimeEnvironment.getApplication());
        // The token is read while the first trader is signed in; the second newTrader then signs
        // in another trader, whose id is kept in me.
        String yashToken = preferences.getAccessToken();
        String me = StandIn.newTrader("Xena Cells", "Retailer");
        // The first trader follows the second directly through the API, giving the signed-in user
        // one follower whose row offers a Follow button for following back.
        StandIn.api().followUser(yashToken, new FollowRequestModel(true, true, new FollowUser(me, null, null, null, 0, 0,
                new ArrayList<>(), false, null, null, true, true, true, null, null, 0), null)).execute();

        NetworkActivity network = Robolectric.buildActivity(NetworkActivity.class).setup().get();
        StandIn.waitFor("my counts", () -> text(network, R.id.nooffollowers_tv).equals("1"));
        network.findViewById(R.id.follower_view).performClick();
        MyNetworkActivity my = Robolectric.buildActivity(MyNetworkActivity.class, shadowOf(network).getNextStartedActivity()).setup().get();
        RecyclerView followers = my.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FollowersFragment)
                .findFirst().get().requireView().findViewById(R.id.recyclerView);
        StandIn.waitFor("followers", () -> row(followers, R.id.name_textview, "Yash Power") != null);
        TextView followBack = row(followers, R.id.name_textview, "Yash Power").findViewById(R.id.follow_button);
        assertEquals("Follow", followBack.getText().toString());
        // Two clicks before the looper runs act as a double tap; the assertions below require that
        // only one follow is recorded.
        followBack.performClick();
        followBack.performClick();
        StandIn.waitFor("the follow back", () -> ((TextView) row(followers, R.id.name_textview, "Yash Power")
                .findViewById(R.id.follow_button)).getText().toString().equals("Following"));

        // Exactly one following, carrying the follower's name, shows the second tap added no
        // duplicate.
        List<FollowResponse> followings = StandIn.api().getFollowings(preferences.getAccessToken(), me).execute().body();
        assertEquals(1, followings.size());
        assertEquals("Yash Power", followings.get(0).getUser().getName());
    }

    @Test
    public void inviteSharesAShortLinkToTheFollowLink() throws Exception {
        String me = StandIn.newTrader("Zoya Cells", "Retailer");
        ComponentName messenger = new ComponentName("chat.app", "chat.app.Share");
        IntentFilter text = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        text.addCategory(Intent.CATEGORY_DEFAULT);
        // Registers an activity that handles ACTION_SEND for text/plain so the share intent
        // resolves and a chooser is started.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(messenger);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(messenger, text);

        NetworkActivity network = Robolectric.buildActivity(NetworkActivity.class).setup().get();
        network.findViewById(R.id.btn_invite).performClick();
        // Idling lets the link-building work queued by the invite click finish, so the chooser
        // intent has been started before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(network).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The short link is taken as the text after the last space in the shared message.
        Uri shortLink = Uri.parse(shared.substring(shared.lastIndexOf(' ') + 1));
        assertEquals("links.example", shortLink.getHost());

        Uri followLink = FirebaseDynamicLinks.getInstance().getDynamicLink(shortLink).getResult().getLink();
        // The resolved long link's path must begin with "/follow/"; substring(0, 8) throws if the
        // path is shorter than eight characters.
        assertEquals("/follow/", followLink.getPath().substring(0, 8));
        // The last path segment is Base64-decoded with NO_WRAP into UTF-8 text, which must start
        // with the user name, the profile id and fromBrowser=true in that order.
        String payload = new String(Base64.decode(followLink.getLastPathSegment(), Base64.NO_WRAP), "UTF-8");
        assertTrue(payload, payload.startsWith("userName=Zoya Cells&userProfileId=" + me + "&fromBrowser=true"));
    }
}
