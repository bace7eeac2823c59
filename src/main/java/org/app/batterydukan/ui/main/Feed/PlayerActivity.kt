package org.app.batterydukan.ui.main.Feed

import android.net.Uri
import android.os.Bundle
import android.view.View
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import dagger.android.support.DaggerAppCompatActivity
import java.util.HashMap
import org.app.batterydukan.R

class PlayerActivity : DaggerAppCompatActivity() {

    var player: SimpleExoPlayer? = null

    var dataSourceFactory: DataSource.Factory? = null
    var trackSelector: DefaultTrackSelector? = null
    var viewCache: HashMap<Int, View?>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player)

        // The URL comes only from the "videoUrl" extra; when it is null or empty no player is
        // created, so player stays null and onPause, onResume and onDestroy do nothing.
        val videoURL = intent.getStringExtra("videoUrl")

        if (videoURL.isNullOrEmpty()) {
            //Nothing to load!
        } else {
            /*
            Creating a track selector and a player object
             */
            trackSelector = DefaultTrackSelector()
            player = SimpleExoPlayer.Builder(this, DefaultRenderersFactory(this))
                .setTrackSelector(trackSelector!!)
                .setLoadControl(DefaultLoadControl())
                .build()
            val playerView = findCachedView(R.id.player_view) as SimpleExoPlayerView


            playerView.setPlayer(player)

            // Set before the source is attached so playback starts as soon as the video is ready.
            player?.setPlayWhenReady(true)


            val extractorsFactory = DefaultExtractorsFactory()
            dataSourceFactory = DefaultDataSourceFactory(this)


            /*
            Creating the media source from the URI and data source factory
            */

            val videoSource = ProgressiveMediaSource.Factory(dataSourceFactory!!, extractorsFactory)
                .createMediaSource(MediaItem.fromUri(Uri.parse(videoURL)))
            /*
        Loading the video with the video source
        */
            player?.prepare(videoSource, true, true)
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback stops while the screen is away and goes on from there when it returns.
        player?.setPlayWhenReady(false)
    }

    override fun onResume() {
        super.onResume()
        player?.setPlayWhenReady(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released with the screen and the field cleared.
        player?.let {
            it.release()
            player = null
        }
    }


    /**
     * Each id is looked up once with findViewById and kept in the cache; a null lookup is stored
     * too but retried on the next call.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
