package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.main.Feed.FeedsFragment;
import org.app.batterydukan.ui.main.home.HomeActivity;
import org.app.batterydukan.ui.model.CreatePostRequest;
import org.app.batterydukan.ui.model.CreatePostResponse;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.preferences.PreferenceHelper;

/** The Feed tab as a signed-in user reaches it, and posts written beforehand through the API. */
public final class FeedScreen {

    /**
     * Only static helpers; there are no instances.
     */
    private FeedScreen() {
    }

    /** Starts Home, taps the Feed tab and waits for the first page. */
    public static FeedsFragment open() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.post_view).performClick();
        // Runs the tab click's fragment transaction so the frame holds FeedsFragment before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
        FeedsFragment feed = (FeedsFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        // The adapter is set only once the first page has arrived.
        StandIn.waitFor("the first page of the feed", () -> feed.getFeedAdapter() != null);
        return feed;
    }

    /** The row of the post at the position, scrolled into view. */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Scrolls, then runs one idle pass so the row is laid out. Unlike StandIn.row there is no
        // wait, so this returns null if the row is still unbound.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The signed-in user's token. */
    public static String token() {
        return new PreferenceHelper(RuntimeEnvironment.getApplication()).getAccessToken();
    }

    /** A public post written by the trader with the number, who stays signed in. */
    public static CreatePostResponse post(String number, String title, String imageUrl, String videoUrl) throws IOException {
        StandIn.signIn(number);
        // token() is read after signIn, so the post is written as that trader.
        return StandIn.api().createPost(token(), new CreatePostRequest(null, null, null, imageUrl, videoUrl,
                false, false, false, true, false, null, title)).execute().body();
    }
}
