/*
 * Exercises the create post screen end to end under Robolectric against StandIn. The helpers
 * follow the user's path: fromHome grants camera and storage permissions and opens the screen from
 * Home's add and post buttons; pick answers the chooser dialog and the picker with a uri; post
 * presses Post and then an audience option. Once the screen finishes, each test reads the newest
 * post back through StandIn.api and compares its title, link, flags, hashtags or served image
 * bytes. Other tests cover a refused empty post, ticks kept on reused rows, and leaving during an
 * upload.
 */
package org.app.batterydukan.ui.main.Feed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.main.home.HomeActivity;
import org.app.batterydukan.ui.model.CreatePostRequest;
import org.app.batterydukan.ui.model.CreatePostResponse;
import org.app.batterydukan.ui.model.FollowRequestModel;
import org.app.batterydukan.ui.model.FollowUser;
import org.app.batterydukan.ui.model.Hashtags;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.FeedScreen;
import testing.StandIn;

/**
 * Job 12: a post written from the Home FAB, with a link and a picked image uploaded through the
 * stand-in, heads the feed; the audience chosen goes with it, each tick in its lists staying with its
 * row.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatePostFragmentTest {

    /**
     * Bytes written to a cache file and later compared with what the server returns for the post's
     * image url.
     */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=");

    /** Create post as opened from Home's FAB (add, then post). */
    static CreatePostActivity openFromHome() {
        return fromHome().get();
    }

    /** The started create post screen's controller, as opened from Home's FAB. */
    static ActivityController<CreatePostActivity> fromHome() {
        // Granted first, so the screen's permission checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.add_btn).performClick();
        home.findViewById(R.id.post_btn).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // Checks that the two taps started CreatePostActivity before building it from that intent.
        assertEquals(CreatePostActivity.class.getName(), next.getComponent().getClassName());
        // Returns the controller rather than the activity, so a test can drive the lifecycle
        // later.
        return Robolectric.buildActivity(CreatePostActivity.class, next).setup();
    }

    /** Picks the file through "Add photo" and the picker's answer (item 1 gallery, 2 video). */
    static void pick(CreatePostActivity screen, int item, Uri picked) {
        screen.findViewById(R.id.addphoto_view).performClick();
        // Idles the main looper so the chooser dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // The item index is passed as both position and id.
        choice.getListView().performItemClick(null, item, item);
        // The picker never opens; its recorded intent is answered at once with RESULT_OK and the
        // uri as data, and the looper is then idled so the result is handled.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Post, then the audience in the share sheet. */
    static void post(CreatePostActivity screen, int audience) {
        screen.findViewById(R.id.btn_post).performClick();
        // audience is a view id inside the latest dialog, the sheet opened by the Post click.
        ShadowDialog.getLatestDialog().findViewById(audience).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPostWithALinkAndAnImageIsUploadedAndHeadsTheFeed() throws Exception {
        StandIn.signIn("9000000001");
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shop.png");
        Files.write(image.toPath(), PNG);

        CreatePostActivity screen = openFromHome();
        ((EditText) screen.findViewById(R.id.et_post)).setText("Tubular 150Ah back in stock");
        screen.findViewById(R.id.addexternallink_textview).performClick();
        ((EditText) screen.findViewById(R.id.et_add_link)).setText("https://shop.example/150ah");
        pick(screen, 1, Uri.fromFile(image));
        post(screen, R.id.rb_all);
        // Polls until the screen finishes, which marks the post as sent.
        StandIn.waitFor("the post", screen::isFinishing);

        CreatePostResponse sent = StandIn.api().getPost(FeedScreen.token(), 0, 1).execute().body().get(0);
        // A trailing space is expected after the typed text.
        assertEquals("Tubular 150Ah back in stock ", sent.getTitle());
        // The typed link comes back as the post's body.
        assertEquals("https://shop.example/150ah", sent.getBody());
        // Choosing rb_all makes the post public.
        assertTrue(sent.getPublicPost2());
        // Downloads the served image and compares it byte for byte with the picked file.
        try (InputStream served = new URL(sent.getImageUrl()).openStream()) {
            assertArrayEquals(PNG, served.readAllBytes());
        }
        // The same post must head the feed as the app opens it.
        assertEquals(sent.getId(), FeedScreen.open().getPosts().get(0).getId());
    }

    @Test
    public void anImagePickedFromDownloadsByItsPathIsPosted() throws Exception {
        StandIn.signIn("9000000001");
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "download.png");
        Files.write(image.toPath(), PNG);
        // Newer Android names a picked download by "raw:" and its path.
        ResolveInfo downloads = new ResolveInfo();
        downloads.providerInfo = new ProviderInfo();
        // Registered so the uri's authority resolves to a downloads documents provider.
        downloads.providerInfo.authority = "com.android.providers.downloads.documents";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), downloads);
        // The document id is raw: plus the file path, and the content resolver is also given the
        // bytes for this uri.
        Uri picked = DocumentsContract.buildDocumentUri(downloads.providerInfo.authority, "raw:" + image.getPath());
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(PNG));

        CreatePostActivity screen = openFromHome();
        pick(screen, 1, picked);
        post(screen, R.id.rb_all);
        StandIn.waitFor("the post", screen::isFinishing);
        CreatePostResponse sent = StandIn.api().getPost(FeedScreen.token(), 0, 1).execute().body().get(0);
        try (InputStream served = new URL(sent.getImageUrl()).openStream()) {
            assertArrayEquals(PNG, served.readAllBytes());
        }
    }

    @Test
    public void aPostForAHashtagCarriesItAndIsNotPublic() throws Exception {
        StandIn.signIn("9000000001");
        CreatePostActivity screen = openFromHome();
        ((EditText) screen.findViewById(R.id.et_post)).setText("Car battery checkup camp on Sunday");
        // Choosing hashtags opens a list of followed hashtags instead of posting at once.
        post(screen, R.id.rb_hashtags);
        Dialog tags = ShadowDialog.getLatestDialog();
        RecyclerView list = tags.findViewById(R.id.recyclerView);
        StandIn.waitFor("the followed hashtags", () -> list.getAdapter().getItemCount() > 0);
        CheckBox first = FeedScreen.row(list, 0).itemView.findViewById(R.id.cb_followers);
        first.performClick();
        tags.findViewById(R.id.submit).performClick();
        StandIn.waitFor("the post", screen::isFinishing);

        CreatePostResponse sent = StandIn.api().getPost(FeedScreen.token(), 0, 1).execute().body().get(0);
        assertEquals("Car battery checkup camp on Sunday ", sent.getTitle());
        // The checkbox label shows the tag with a leading # that the stored hashtag lacks.
        assertEquals(first.getText().toString(), "#" + sent.getHashtags().get(0).getHashtag());
        assertTrue(sent.getHashtagOnlyPost());
        assertFalse(sent.getPublicPost2());
    }

    @Test
    public void aPostWithoutTextOrMediaIsRefused() throws Exception {
        StandIn.signIn("9000000001");
        CreatePostActivity screen = openFromHome();
        // Kept to prove that the Post click opened no new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(R.id.btn_post).performClick();
        assertEquals("Please enter post", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertFalse(screen.isFinishing());
    }

    /** Ticks the first row and scrolls to the last and back: each row shows its own tick. */
    private static String tickFirstAndScroll(RecyclerView list) {
        // Waits for rows, because the list loads asynchronously.
        StandIn.waitFor("the rows", () -> list.getAdapter().getItemCount() > 0);
        CheckBox first = FeedScreen.row(list, 0).itemView.findViewById(R.id.cb_followers);
        String ticked = first.getText().toString();
        first.performClick();
        // Scrolls down 50 pixels at a time to the end, then back up to the top, checking every
        // attached row at each step.
        for (int direction : new int[] {1, -1}) {
            while (list.canScrollVertically(direction)) {
                list.scrollBy(0, 50 * direction);
                for (int i = 0; i < list.getChildCount(); i++) {
                    CheckBox box = list.getChildAt(i).findViewById(R.id.cb_followers);
                    // Only the row whose label equals the ticked one may be checked; the label
                    // also serves as the failure message.
                    assertEquals(box.getText().toString(), ticked.equals(box.getText().toString()), box.isChecked());
                }
            }
        }
        return ticked;
    }

    @Test
    public void ticksStayWithTheirFollowersAndHashtagsWhenRowsAreReused() throws Exception {
        List<String> followers = new ArrayList<>();
        // Thirteen followers, and later thirteen hashtags, are created so that the lists are long
        // enough to scroll.
        for (int i = 0; i < 13; i++) {
            StandIn.newTrader("Follower " + i, "Retailer");
            // Read right after each newTrader, so each entry is the token current at that moment.
            followers.add(FeedScreen.token());
        }
        String me = StandIn.newTrader("Nisha Cells", "Retailer");
        String token = FeedScreen.token();
        // Each follower follows the new trader, whose id newTrader returned, directly through the
        // API rather than the UI.
        for (String follower : followers) {
            StandIn.api().followUser(follower, new FollowRequestModel(true, true, new FollowUser(me, null, null, null, 0, 0,
                    new ArrayList<>(), false, null, null, true, true, true, null, null, 0), null)).execute();
        }
        List<Hashtags> fresh = new ArrayList<>();
        for (int i = 0; i < 13; i++) {
            fresh.add(new Hashtags(0, "nishastock" + i, 0, 0, 0, false, false, false));
        }
        // Posting thirteen new tags creates them; the ones with the prefix are then followed.
        StandIn.api().createPost(token, new CreatePostRequest(null, fresh, null, null, null, false, false, false, true, false,
                null, "Thirteen new tags")).execute();
        // A page size of 1000 is meant to return every suggestion in a single page.
        for (Hashtags tag : StandIn.api().getHashTagSuggestion(token, 0, 1000).execute().body()) {
            if (tag.getHashtag().startsWith("nishastock")) StandIn.api().followHashtag(token, String.valueOf(tag.getId())).execute();
        }
        CreatePostActivity screen = openFromHome();
        ((EditText) screen.findViewById(R.id.et_post)).setText("Solar batteries at cost this week");
        post(screen, R.id.rb_followers);
        Dialog users = ShadowDialog.getLatestDialog();
        // The followers list is only checked for ticks and then closed; the hashtag list is ticked
        // and submitted.
        tickFirstAndScroll(users.findViewById(R.id.recyclerView));
        users.findViewById(R.id.iv_close).performClick();

        post(screen, R.id.rb_hashtags);
        Dialog tags = ShadowDialog.getLatestDialog();
        String ticked = tickFirstAndScroll(tags.findViewById(R.id.recyclerView));
        tags.findViewById(R.id.submit).performClick();
        StandIn.waitFor("the post", screen::isFinishing);
        CreatePostResponse sent = StandIn.api().getPost(token, 0, 1).execute().body().get(0);
        // Exactly one hashtag goes with the post: the one ticked before scrolling.
        assertEquals(1, sent.getHashtags().size());
        assertEquals(ticked, "#" + sent.getHashtags().get(0).getHashtag());
    }

    @Test
    public void leavingWhileTheImageUploadsDoesNotCrash() throws Exception {
        StandIn.signIn("9000000001");
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shop.png");
        Files.write(image.toPath(), PNG);
        // Keeps the controller so the activity can be paused, stopped and destroyed during the
        // upload.
        ActivityController<CreatePostActivity> controller = fromHome();
        pick(controller.get(), 1, Uri.fromFile(image));
        controller.get().findViewById(R.id.btn_post).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_all).performClick();
        // The dialog shown after choosing rb_all is taken to be the upload's progress dialog.
        Dialog uploading = ShadowDialog.getLatestDialog();
        controller.pause().stop().destroy();
        // The test ends once that dialog stops showing after the screen is destroyed; an exception
        // raised meanwhile on the main looper would fail it.
        StandIn.waitFor("the upload's end", () -> !uploading.isShowing());
    }
}
