// Stand-in for Toro 3's exoplayer.ExoCreator (not served by any registry here): makes the media
// sources of one Config and lends out SimpleExoPlayers, keeping the returned ones for reuse until
// cleanUp releases them.
package im.ene.toro.exoplayer;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

import java.util.ArrayDeque;
import java.util.Deque;

public final class ExoCreator {
    private final Context context;
    private final Config config;
    private final DataSource.Factory dataSourceFactory;
    private final Deque<SimpleExoPlayer> idlePlayers = new ArrayDeque<>();

    ExoCreator(Context context, Config config) {
        this.context = context;
        this.config = config;
        DataSource.Factory upstream = new DefaultDataSourceFactory(context);
        this.dataSourceFactory = config.cache == null ? upstream
                : new CacheDataSource.Factory().setCache(config.cache).setUpstreamDataSourceFactory(upstream);
    }

    MediaSource createMediaSource(Uri uri) {
        return config.mediaSourceBuilder.buildMediaSource(uri, dataSourceFactory);
    }

    SimpleExoPlayer acquirePlayer() {
        SimpleExoPlayer player = idlePlayers.poll();
        return player != null ? player : new SimpleExoPlayer.Builder(context).build();
    }

    void releasePlayer(SimpleExoPlayer player) {
        player.pause();
        player.stop();
        player.clearMediaItems();
        idlePlayers.push(player);
    }

    void cleanUp() {
        SimpleExoPlayer player;
        while ((player = idlePlayers.poll()) != null) {
            player.release();
        }
    }
}
