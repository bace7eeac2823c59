/*
 * Robolectric tests of FeedsFragment with native graphics, so pictures are really decoded and
 * drawn into bitmaps. Each test signs a trader in, opens the feed through FeedScreen and acts on
 * rows. It then checks the result on screen and again through the API, waiting with
 * StandIn.waitFor because answers arrive asynchronously. scrollToTheEnd drives paging by watching
 * the view model's post LiveData, and call turns checked exceptions into assertion failures so
 * that API reads can sit inside wait conditions.
 */
package org.app.batterydukan.ui.main.Feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.app.batterydukan.R;
import org.app.batterydukan.data.remote.ApiServices;
import org.app.batterydukan.ui.model.CommentRequest;
import org.app.batterydukan.ui.model.CreatePostResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.people.holders.FollowUnfollowAdapter;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import testing.FeedScreen;
import testing.StandIn;

/**
 * Job 11: the Feed tab pages posts newest first; likes, likers (followed there), comments, share
 * and the full-screen image work on them, against the stand-in; drawn as the launcher draws them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedsFragmentTest {

    private static List<String> ids(List<CreatePostResponse> posts) {
        return posts.stream().map(CreatePostResponse::getId).collect(Collectors.toList());
    }

    /** A red picture, put in the stand-in's media store as an upload puts it; returns its URL. */
    private static String redPicture() throws Exception {
        // An 8x8 opaque red PNG; the viewer's picture is later sampled at its centre, which is red
        // only if this image was loaded and drawn.
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The upload's response body is the picture's URL, which the post and the share check both
        // use.
        return new OkHttpClient().newCall(new Request.Builder().url(StandIn.start().url() + "media?name=stock.png")
                .post(RequestBody.create(MediaType.get("image/png"), png.toByteArray())).build()).execute().body().string();
    }

    private static void click(RecyclerView.ViewHolder row, int id) {
        row.itemView.findViewById(id).performClick();
        // Idling runs what the click posted to the main thread before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CreatePostResponse onServer(ApiServices api, String token, String id) throws Exception {
        // Uses 0 and 1000, the arguments the paging test uses to get every post, and then picks
        // the post with this id; get() throws NoSuchElementException if it is absent.
        return api.getPost(token, 0, 1000).execute().body().stream().filter(p -> p.getId().equals(id)).findFirst().get();
    }

    @Test
    public void aPostIsLikedItsLikerFollowedCommentedSharedAndItsImageShown() throws Exception {
        String image = redPicture();
        String postId = FeedScreen.post("9000000002", "Fresh stock: 100% charged + ready", image, null).getId();
        // The returned id is kept to find this liker's row later; this trader likes the post
        // before the viewer does.
        String kiran = StandIn.signIn("9000000003");
        StandIn.api().sendPostLike(FeedScreen.token(), Long.parseLong(postId)).execute();
        StandIn.signIn("9000000001");
        String token = FeedScreen.token();
        ApiServices api = StandIn.api();

        FeedsFragment feed = FeedScreen.open();
        RecyclerView list = feed.requireView().findViewById(R.id.container);
        int at = ids(feed.getPosts()).indexOf(postId);
        RecyclerView.ViewHolder row = FeedScreen.row(list, at);
        assertEquals("Fresh stock: 100% charged + ready", ((TextView) row.itemView.findViewById(R.id.content_tv)).getText().toString());

        click(row, R.id.like_iv);
        StandIn.waitFor("the like", () -> call(() -> onServer(api, token, postId).getLiked()));
        // One like from the earlier trader plus this one: the count goes from 1 to 2.
        assertEquals("2", ((TextView) row.itemView.findViewById(R.id.like_count)).getText().toString());

        click(row, R.id.like_count);
        StandIn.waitFor("the likers", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView likers = ShadowDialog.getLatestDialog().findViewById(R.id.like_list);
        FollowUnfollowAdapter likersAdapter = (FollowUnfollowAdapter) likers.getAdapter();
        int kiranAt = -1;
        for (int i = 0; i < likersAdapter.users.size(); i++) {
            if (likersAdapter.users.get(i).getUser().getUserId().equals(kiran)) kiranAt = i;
        }
        // The status before the click is kept, so the wait succeeds on any other value from the
        // server, whichever way the button toggles.
        int followed = likersAdapter.users.get(kiranAt).getUser().getUserFollowStatus();
        click(FeedScreen.row(likers, kiranAt), R.id.follow_button);
        StandIn.waitFor("the follow", () -> call(() -> api.getPostLikes(token, Long.parseLong(postId)).execute().body().stream()
                .anyMatch(l -> l.getUser().getUserId().equals(kiran) && l.getUser().getUserFollowStatus() != followed)));

        click(row, R.id.comment_iv);
        StandIn.waitFor("the comments", () -> ShadowDialog.getLatestDialog().findViewById(R.id.comments_rv) != null);
        Dialog comments = ShadowDialog.getLatestDialog();
        ((EditText) comments.findViewById(R.id.comment_message)).setText("Is the 150Ah in stock?");
        comments.findViewById(R.id.send_comment_msg).performClick();
        RecyclerView commentList = comments.findViewById(R.id.comments_rv);
        // The post was made in this test without comments, so a count of 1 means the sent comment
        // is listed.
        StandIn.waitFor("the new comment", () -> commentList.getAdapter().getItemCount() == 1);
        CommentRequest sent = api.getComments(token, Long.parseLong(postId), 0).execute().body().get(0);
        assertEquals("Is the 150Ah in stock?", sent.getComment());
        // Read back from the server, the comment carries the signed-in trader's name.
        assertEquals("Ravi Battery House", sent.getNetworkUserResponse().getName());

        click(row, R.id.share_iv);
        Intent share = shadowOf(feed.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The full text is the failure message, so a wrong link shows up in the report.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT)
                .startsWith("Check out this post: https://shoplinks.example/"));

        click(row, R.id.iv_posted_image);
        Dialog viewer = ShadowDialog.getLatestDialog();
        ViewGroup pager = (ViewGroup) ((ViewGroup) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        StandIn.waitForFrames("the picture", () -> pager.getChildCount() > 0
                && ((SimpleDraweeView) pager.getChildAt(0)).getHierarchy().hasImage());
        View picture = pager.getChildAt(0);
        Bitmap drawn = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        picture.draw(new Canvas(drawn)); // starts the picture's fade-in
        // A second of main-looper time lets the fade finish, so the second draw shows the picture
        // fully opaque and the centre pixel is pure red.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        picture.draw(new Canvas(drawn));
        assertEquals(Color.RED, drawn.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
        viewer.findViewById(R.id.image_share_button).performClick();
        Intent chooser = shadowOf(feed.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Image sharing goes through a chooser; the intent inside it carries the picture's URL as
        // its text.
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(image, shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void pagesFollowOnWithNoPostSkippedOrRepeatedAlsoAfterARefresh() throws Exception {
        // 23 posts make more than two pages of 10, so paging has to cross several page boundaries.
        for (int i = 0; i < 23; i++) {
            FeedScreen.post("9000000004", "Battery tip " + i, null, null);
        }
        StandIn.signIn("9000000001");
        List<String> all = ids(StandIn.api().getPost(FeedScreen.token(), 0, 1000).execute().body());

        FeedsFragment feed = FeedScreen.open();
        // Opening the feed loads one page: the first 10 ids in the server's order.
        assertEquals(all.subList(0, 10), ids(feed.getPosts()));
        assertEquals(all, scrollToTheEnd(feed));

        SwipeRefreshLayout refresh = feed.requireView().findViewById(R.id.feed_refresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        // A size of 10 means the list was reset to the first page rather than appended to;
        // scrolling again must rebuild the same full list.
        StandIn.waitFor("the first page again", () -> feed.getPosts().size() == 10);
        assertEquals(all, scrollToTheEnd(feed));
    }

    /** Scrolls to the last row until a page adds nothing. */
    private static List<String> scrollToTheEnd(FeedsFragment feed) {
        RecyclerView list = feed.requireView().findViewById(R.id.container);
        int shown;
        do {
            shown = feed.getPosts().size();
            // The value before the scroll is kept. The wait compares by identity, so it ends only
            // when a newly posted Resource is not LOADING: an answer to this page's request or an
            // error.
            Object before = FeedsFragment.fragmentCreatePostViewModel(feed).getUserPostResponseLiveData().getValue();
            // Asking for the last row scrolls to it, which is what makes the fragment request the
            // next page.
            FeedScreen.row(list, shown - 1);
            StandIn.waitFor("the next page", () -> {
                Object now = FeedsFragment.fragmentCreatePostViewModel(feed).getUserPostResponseLiveData().getValue();
                return now != before && FeedsFragment.fragmentCreatePostViewModel(feed).getUserPostResponseLiveData()
                        .getValue().getStatus() != app.helpers.Status.LOADING;
            });
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(feed.getPosts().size(), list.getAdapter().getItemCount());
        } while (feed.getPosts().size() > shown);
        return ids(feed.getPosts());
    }

    @Test
    public void aSecondTapTakesTheLikeBack() throws Exception {
        StandIn.signIn("9000000001");
        String token = FeedScreen.token();
        FeedsFragment feed = FeedScreen.open();
        CreatePostResponse first = feed.getPosts().get(0);
        // The starting state is recorded because the first post may already be liked; the test
        // only needs the two taps to cancel out.
        boolean liked = first.getLiked();
        int count = first.getLikeCount();
        RecyclerView.ViewHolder row = FeedScreen.row(feed.requireView().findViewById(R.id.container), 0);

        click(row, R.id.like_iv);
        StandIn.waitFor("the like", () -> call(() -> onServer(StandIn.api(), token, first.getId()).getLiked() != liked));
        click(row, R.id.like_iv);
        StandIn.waitFor("the like taken back", () -> call(() -> onServer(StandIn.api(), token, first.getId()).getLiked() == liked));
        // Both the server and the row's label must be back at the starting count.
        assertEquals(count, onServer(StandIn.api(), token, first.getId()).getLikeCount());
        assertEquals(String.valueOf(count), ((TextView) row.itemView.findViewById(R.id.like_count)).getText().toString());
    }

    @Test
    public void anEmptyCommentIsRefused() throws Exception {
        StandIn.signIn("9000000001");
        FeedsFragment feed = FeedScreen.open();
        CreatePostResponse first = feed.getPosts().get(0);
        click(FeedScreen.row(feed.requireView().findViewById(R.id.container), 0), R.id.comment_iv);
        StandIn.waitFor("the comments", () -> ShadowDialog.getLatestDialog() != null);
        int before = StandIn.api().getComments(FeedScreen.token(), Long.parseLong(first.getId()), 0).execute().body().size();

        ShadowDialog.getLatestDialog().findViewById(R.id.send_comment_msg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With an empty field, the fragment shows a toast and the server's comment count stays the
        // same.
        assertEquals("Please enter comment..", ShadowToast.getTextOfLatestToast());
        assertEquals(before, StandIn.api().getComments(FeedScreen.token(), Long.parseLong(first.getId()), 0).execute().body().size());
    }

    private interface Check {
        boolean get() throws Exception;
    }

    /**
     * Lets a check that throws checked exceptions run inside a wait condition; any exception
     * becomes an AssertionError carrying it, which fails the test.
     */
    private static boolean call(Check check) {
        try {
            return check.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
