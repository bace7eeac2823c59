/*
 * Checks where a post's author leads, starting from a feed holding one post by each of two seeded
 * traders. Tapping Meera's avatar must open PostProfileActivity with her id, her name, a bitmap
 * picture and as many posts as the backend reports for her. Her first post's share text holds an
 * https link, and opening that link as a VIEW intent shows her profile again. Tapping the current
 * user's own avatar opens ProfileActivity instead, and its "My posts" opens MyPostsActivity with
 * that user's id and post count.
 */
package org.app.batterydukan.ui.main.profile.postProfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.main.Feed.FeedsFragment;
import org.app.batterydukan.ui.main.Feed.MyPostsActivity;
import org.app.batterydukan.ui.main.profile.ProfileActivity;
import org.app.batterydukan.ui.model.CreatePostResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.preferences.PreferenceHelper;

import testing.FeedScreen;
import testing.StandIn;

/**
 * Job 14: a post's author opens their profile and posts (one's own opens ProfileActivity, whose
 * "My posts" lists them), with the author's letter tile; a shared post link opens the author's
 * profile too.
 */
@RunWith(RobolectricTestRunner.class)
public class PostProfileActivityTest {

    /** Taps the author of the first post by the user in the feed; returns the screen started. */
    private static Intent tapAuthor(FeedsFragment feed, String userId) {
        // Scans the feed's posts from the top for the first one by the user; with no match, get
        // throws once the index passes the end.
        List<CreatePostResponse> posts = feed.getPosts();
        int at = 0;
        while (!posts.get(at).getUser().getUserId().equals(userId)) at++;
        // The row is found by the same index, so this relies on the list's adapter positions
        // following getPosts' order.
        FeedScreen.row(feed.requireView().findViewById(R.id.container), at).itemView.findViewById(R.id.userimg_iv).performClick();
        return shadowOf(feed.requireActivity()).getNextStartedActivity();
    }

    private static int postsOf(String userId) throws Exception {
        return StandIn.api().getUserPosts(FeedScreen.token(), userId).execute().body().getContent().size();
    }

    /**
     * Builds the screen from the intent and waits, up to StandIn's ten seconds, until the given
     * list shows exactly the expected number of posts.
     */
    private static <T extends Activity> T shows(Class<T> screen, Intent intent, int feed, int posts) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        RecyclerView list = activity.findViewById(feed);
        StandIn.waitFor(screen.getSimpleName() + "'s posts", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == posts);
        return activity;
    }

    @Test
    public void authorsOwnProfileMyPostsAndASharedLinkOpenProfiles() throws Exception {
        String meera = FeedScreen.post("9000000002", "Fresh arrivals this week", null, null).getUser().getUserId();
        String me = FeedScreen.post("9000000001", "Weekend offer on inverters", null, null).getUser().getUserId();
        new PreferenceHelper(RuntimeEnvironment.getApplication()).saveUserPicUrl(StandIn.start().url() + "media/ravi.png");
        FeedsFragment feed = FeedScreen.open();

        Intent author = tapAuthor(feed, meera);
        assertEquals(PostProfileActivity.class.getName(), author.getComponent().getClassName());
        assertEquals(meera, author.getStringExtra("UserId"));
        PostProfileActivity profile = shows(PostProfileActivity.class, author, R.id.post_user_feed, postsOf(meera));
        StandIn.waitFor("the author's name", () -> "Meera Power Distributors"
                .equals(((TextView) profile.findViewById(R.id.post_tv_name)).getText().toString()));
        assertTrue(((ImageView) profile.findViewById(R.id.post_iv_profile_pic)).getDrawable() instanceof BitmapDrawable);

        RecyclerView theirs = profile.findViewById(R.id.post_user_feed);
        FeedScreen.row(theirs, 0).itemView.findViewById(R.id.share_iv).performClick();
        // Runs the main looper so the work posted by the share tap finishes and its intent is
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();
        String text = shadowOf(profile).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        Uri link = Uri.parse(text.substring(text.indexOf("https://")));
        // setClass names the activity outright, so the VIEW intent opens PostProfileActivity
        // without being resolved from the link.
        PostProfileActivity opened = shows(PostProfileActivity.class,
                new Intent(Intent.ACTION_VIEW, link).setClass(profile, PostProfileActivity.class), R.id.post_user_feed, postsOf(meera));
        StandIn.waitFor("the shared author's name", () -> "Meera Power Distributors"
                .equals(((TextView) opened.findViewById(R.id.post_tv_name)).getText().toString()));

        // The same feed is reused, and tapping the current user's avatar must start
        // ProfileActivity rather than PostProfileActivity.
        Intent own = tapAuthor(feed, me);
        assertEquals(ProfileActivity.class.getName(), own.getComponent().getClassName());
        ProfileActivity mine = Robolectric.buildActivity(ProfileActivity.class, own).setup().get();
        StandIn.waitFor("my name", () -> "Ravi Battery House"
                .equals(((TextView) mine.findViewById(R.id.tv_user_name)).getText().toString()));
        mine.findViewById(R.id.posts_layout).performClick();
        Intent myPosts = shadowOf(mine).getNextStartedActivity();
        assertEquals(me, myPosts.getStringExtra("UserId"));
        shows(MyPostsActivity.class, myPosts, R.id.post_user_feed, postsOf(me));
    }
}
