package org.app.batterydukan.ui.main.Feed

import android.net.Uri
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import org.app.batterydukan.R.id as ViewIds
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import d.y.v
import f.k.b.b.g_2
import f.k.b.b.h0
import f.k.b.b.i_2
import f.k.b.b.t0.c_2
import f.k.b.b.v0.k_2
import f.k.b.b.v0.u
import f.k.b.b.w0.d0
import java.util.HashMap
import org.app.batterydukan.R

class PlayerActivity : g.b.e.a_2() {

    var player: h0? = null

    var dataSourceFactory: k_2.a_2? = null
    var trackSelector: c_2? = null
    var viewCache: HashMap<Int, View?>? = null


    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        setContentView(R.layout.activity_player)

        // The URL comes only from the "videoUrl" extra; when it is null or empty no player is
        // created, so player stays null and onPause does nothing.
        val videoURL = intent.getStringExtra("videoUrl")

        if (videoURL.isNullOrEmpty()) {
            //Nothing to load!
        } else {
            /*
            Creating a track selector and a player object
             */
            trackSelector = c_2()
            player = h0(this, i_2(this, 0), trackSelector, g_2(), null, v.c(), f.k.b.b.j0.a_2.a_3(), d0.a())
            val playerView = findCachedView(ViewIds.player_view) as SimpleExoPlayerView


            playerView.setPlayer(player)

            // Set before the source is attached so playback starts as soon as the video is ready.
            player?.a(true)


            val extra = f.k.b.b.n0.e_2()


            /*
            Creating the media source from the URI and data source factory
            */

            val videoSource = f.k.b.b.r0.v(
                Uri.parse(videoURL),
                dataSourceFactory,
                extra,
                u(), null,
                1048576,
                null
            )
            /*
        Loading the video with the video source
        */
            player?.a(videoSource, true, true)
        }
    }

    override fun onPause() {
        super.onPause()
        // The player is released on every pause and the field cleared; nothing here recreates it
        // on resume.
        player?.let {
            it.c()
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
