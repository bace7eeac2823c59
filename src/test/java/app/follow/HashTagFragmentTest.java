/*
 * Drives the hashtag tab through the UI under Robolectric. A new trader opens the network screen,
 * waits for its hashtag count to read 0, and taps through to the screen hosting HashTagFragment.
 * The fragment shows suggestions in recyclerView and followed tags in rv_user; each is polled with
 * StandIn.waitFor because the loads finish asynchronously. Following the first suggestion must
 * move its row to the followed list, labelled Following. Tapping it there must return it to the
 * suggestions and leave the followed list empty.
 */
package app.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.main.network.MyNetworkActivity;
import org.app.batterydukan.ui.main.network.NetworkActivity;
import org.app.batterydukan.ui.main.network.NetworkActivityTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.StandIn;

/**
 * Job 16: from my network's hashtag count, the suggested hashtags are offered to follow; one followed
 * moves to the followed list, and unfollowed there it is suggested again.
 */
@RunWith(RobolectricTestRunner.class)
public class HashTagFragmentTest {

    @Test
    public void followMovesAHashtagToTheFollowedListAndUnfollowMovesItBack() throws Exception {
        // A new trader follows no hashtags yet, so the final empty followed list shows that
        // nothing else was added.
        StandIn.newTrader("Irfan Batteries", "Retailer");
        NetworkActivity network = Robolectric.buildActivity(NetworkActivity.class).setup().get();
        StandIn.waitFor("my counts", () -> NetworkActivityTest.text(network, R.id.noofhashtags_tv).equals("0"));
        network.findViewById(R.id.hashtag_view).performClick();
        // Robolectric records the started intent instead of launching it; the next screen is then
        // built from that intent.
        Intent next = shadowOf(network).getNextStartedActivity();
        MyNetworkActivity my = Robolectric.buildActivity(MyNetworkActivity.class, next).setup().get();
        // Finds the tab by type among the hosted fragments; get throws NoSuchElementException if
        // it is absent.
        Fragment tab = my.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HashTagFragment).findFirst().get();
        RecyclerView suggested = tab.requireView().findViewById(R.id.recyclerView);
        RecyclerView followed = tab.requireView().findViewById(R.id.rv_user);

        StandIn.waitFor("suggestions", () -> NetworkActivityTest.row(suggested, 0) != null);
        // Only the rows currently laid out are checked, and each must offer Follow.
        for (int i = 0; i < suggested.getChildCount(); i++) {
            assertEquals("Follow", ((TextView) suggested.getChildAt(i).findViewById(R.id.follow_button)).getText().toString());
        }
        View first = NetworkActivityTest.row(suggested, 0);
        // The tag's text is kept so the same row can be found after it moves between lists.
        String tag = ((TextView) first.findViewById(R.id.name_textview)).getText().toString();
        first.findViewById(R.id.follow_button).performClick();
        StandIn.waitFor("the followed list", () -> NetworkActivityTest.row(followed, R.id.name_textview, tag) != null);
        assertNull(NetworkActivityTest.row(suggested, R.id.name_textview, tag));
        assertEquals("Following", ((TextView) NetworkActivityTest.row(followed, R.id.name_textview, tag)
                .findViewById(R.id.follow_button)).getText().toString());

        NetworkActivityTest.row(followed, R.id.name_textview, tag).findViewById(R.id.follow_button).performClick();
        StandIn.waitFor("the suggestions again", () -> NetworkActivityTest.row(suggested, R.id.name_textview, tag) != null);
        // An item count of zero confirms that the followed list holds nothing after the unfollow.
        assertEquals(0, followed.getAdapter().getItemCount());
    }
}
