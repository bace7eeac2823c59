/*
 * Drives one video post from pick to full-screen playback. A picked gallery URI resolves, through
 * a fake content-resolver cursor, to a file in the app cache. That file is posted through the
 * create-post screen and read back from the backend to learn its video URL. The test takes row 0
 * of the feed as that post and checks that it plays the URL inline. A click on the video must
 * start PlayerActivity, whose player is then checked across a pause and a resume. The post must be
 * finished and fetched before the feed opens, because every later assertion compares against the
 * fetched URL.
 */
package org.app.batterydukan.ui.main.Feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.File;
import java.nio.file.Files;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.model.CreatePostResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;

import app.feed.holders.VideoViewHolder;
import testing.FeedScreen;
import testing.StandIn;

/**
 * Job 13: a video post (picked, compressed and uploaded) plays inline in the feed, and a tap on it
 * plays its URL full screen in PlayerActivity, paused while the screen is away and on again on its
 * return.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    /** The picker's row for a picked video: its file path. */
    private static final class VideoRow extends BaseCursor {
        /**
         * The one value this cursor ever yields, whatever column is asked for.
         */
        private final String path;

        VideoRow(String path) {
            this.path = path;
        }

        /**
         * Every column name maps to index 0, so any column the picker reads through getString
         * returns the file path.
         */
        @Override
        public int getColumnIndexOrThrow(String column) {
            return 0;
        }

        @Override
        public int getColumnIndex(String column) {
            return 0;
        }

        /**
         * Reporting a first row lets the reader go on to getString instead of treating the result
         * as empty.
         */
        @Override
        public boolean moveToFirst() {
            return true;
        }

        @Override
        public String getString(int column) {
            return path;
        }

        /**
         * Nothing is held open, so closing has nothing to release.
         */
        @Override
        public void close() {
        }
    }

    @Test
    public void aVideoPostPlaysInlineAndFullScreen() throws Exception {
        StandIn.signIn("9000000001");
        // The bytes are plain text; the test only needs a real file on disk at the path the cursor
        // reports.
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        Files.write(video.toPath(), "a short shop video".getBytes());
        Uri picked = Uri.parse("content://gallery.example/video/7");
        // Any query on the picked URI now returns VideoRow, which is how the picker turns the URI
        // into the cache file's path.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(picked, new VideoRow(video.getPath()));

        CreatePostActivity screen = CreatePostFragmentTest.openFromHome();
        CreatePostFragmentTest.pick(screen, 2, picked);
        CreatePostFragmentTest.post(screen, R.id.rb_all);
        // The create screen finishing is the sign that the upload and post have completed.
        StandIn.waitFor("the post", screen::isFinishing);
        // Page 0 with size 1 fetches only the newest post, the one just sent.
        CreatePostResponse sent = StandIn.api().getPost(FeedScreen.token(), 0, 1).execute().body().get(0);
        // The first argument is the failure message, so a failure prints the actual URL. The URL
        // must sit under the test server's media path.
        assertTrue(sent.getVideoUrl(), sent.getVideoUrl().startsWith(StandIn.start().url() + "media/"));

        FeedsFragment feed = FeedScreen.open();
        RecyclerView.ViewHolder row = FeedScreen.row(feed.requireView().findViewById(R.id.container), 0);
        VideoViewHolder inline = (VideoViewHolder) row;
        // Inline playback starts asynchronously after the row binds, so the test polls rather than
        // asserting at once.
        StandIn.waitFor("inline playback", inline::isPlaying);
        Player player = inline.getVideoView().getPlayer();
        assertEquals(Uri.parse(sent.getVideoUrl()), player.getCurrentMediaItem().playbackProperties.uri);

        inline.getVideoView().performClick();
        // The shadow records started intents, and getNextStartedActivity consumes the one the
        // click produced.
        Intent full = shadowOf(feed.requireActivity()).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), full.getComponent().getClassName());
        // Building the activity from that same intent hands it whatever extras the feed put there.
        // setup runs create, start and resume.
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, full).setup();
        PlayerActivity fullScreen = controller.get();
        // The on-screen PlayerView must show the activity's own player, not a separate instance.
        assertEquals(fullScreen.getPlayer(), ((PlayerView) fullScreen.findViewById(R.id.player_view)).getPlayer());
        assertEquals(Uri.parse(sent.getVideoUrl()), fullScreen.getPlayer().getCurrentMediaItem().playbackProperties.uri);
        assertTrue(fullScreen.getPlayer().getPlayWhenReady());

        // A pause must stop playback intent, though not necessarily release the player.
        controller.pause();
        assertFalse(fullScreen.getPlayer().getPlayWhenReady());
        // After resume the same three checks repeat: the player is attached to the view again,
        // with the same media item, and set to play.
        controller.resume();
        assertEquals(fullScreen.getPlayer(), ((PlayerView) fullScreen.findViewById(R.id.player_view)).getPlayer());
        assertEquals(Uri.parse(sent.getVideoUrl()), fullScreen.getPlayer().getCurrentMediaItem().playbackProperties.uri);
        assertTrue(fullScreen.getPlayer().getPlayWhenReady());
    }
}
