// Stand-in for Toro 3's exoplayer.MediaSourceBuilder (not served by any registry here): turns a
// video URL into an ExoPlayer media source, played once (DEFAULT) or over and over (LOOPING).
package im.ene.toro.exoplayer;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public interface MediaSourceBuilder {

    MediaSourceBuilder DEFAULT = (uri, dataSourceFactory) ->
            new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));

    MediaSourceBuilder LOOPING = (uri, dataSourceFactory) ->
            new LoopingMediaSource(DEFAULT.buildMediaSource(uri, dataSourceFactory));

    MediaSource buildMediaSource(Uri uri, DataSource.Factory dataSourceFactory);
}
