/*
 * A Robolectric test in which two traders like one post, the second being the signed-in one. It
 * opens the likers dialog from the feed and checks every row. The row whose user id matches the
 * signed-in trader must have an INVISIBLE follow button, and every other row must show it.
 */
package app.people.holders;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.main.Feed.FeedsFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testing.FeedScreen;
import testing.StandIn;

/**
 * One cannot follow oneself where the code hides that button: in the likers of a post, the
 * signed-in trader's own row has no follow button, the others' rows have one.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowUnfollowAdapterTest {

    @Test
    public void ownRowAmongTheLikersHasNoFollowButton() throws Exception {
        String postId = FeedScreen.post("9000000002", "Fresh 150Ah stock", null, null).getId();
        // This like comes from whoever holds the session before newTrader replaces it, so the post
        // ends up with two likers.
        StandIn.api().sendPostLike(FeedScreen.token(), Long.parseLong(postId)).execute();
        String me = StandIn.newTrader("Uma Cells", "Retailer");
        StandIn.api().sendPostLike(FeedScreen.token(), Long.parseLong(postId)).execute();

        FeedsFragment feed = FeedScreen.open();
        RecyclerView list = feed.requireView().findViewById(R.id.container);
        int at = 0;
        while (!feed.getPosts().get(at).getId().equals(postId)) at++;
        FeedScreen.row(list, at).itemView.findViewById(R.id.like_count).performClick();
        StandIn.waitFor("the likers", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView likers = ShadowDialog.getLatestDialog().findViewById(R.id.like_list);
        FollowUnfollowAdapter adapter = (FollowUnfollowAdapter) likers.getAdapter();
        for (int i = 0; i < adapter.users.size(); i++) {
            String liker = adapter.users.get(i).getUser().getUserId();
            int button = FeedScreen.row(likers, i).itemView.findViewById(R.id.follow_button).getVisibility();
            assertEquals(liker, liker.equals(me) ? View.INVISIBLE : View.VISIBLE, button);
        }
        // Checked after the loop, so a wrong visibility is reported, with the liker's id, before a
        // wrong count.
        assertEquals(2, adapter.users.size());
    }
}
