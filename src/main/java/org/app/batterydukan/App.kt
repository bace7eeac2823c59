package org.app.batterydukan

import android.content.ComponentCallbacks2
import android.content.Context
import app.di.AppComponent
import app.di.NetworkModule
import f.f.a.e.b0
import f.k.b.b.g_2
import f.k.b.b.v0.g0.p
import f.k.b.b.v0.g0.r
import f.k.b.d.d.r.e_2
import g.b.a_2
import g.b.e.b_2
import i.a.a.e.c_2
import j.a.a.a.f_2
import java.io.File

/**
 * Single-letter names such as b_2, a_2 and l_2 are used as they stand; only behaviour visible here
 * is described.
 */
open class App : b_2() {

    lateinit var androidInjector: a_2<out b_2>

    companion object {
        var playerConfig: i.a.a.e.b_2? = null
    }

    override fun a(): a_2<out b_2> {
        return androidInjector
    }

    /**
     * The injector is built here, before onCreate, so that anything asking for a() during startup
     * finds it set; subclasses swap the network setup by overriding createComponent.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

        val networkModule = createComponent()
        androidInjector = AppComponent(networkModule, this, null)
    }

    /**
     * Open so that a subclass can plant a different logging tree or none.
     */
    open fun plantLogging() {
        o.a.a_2.a(o.a.a_2.b_2())
    }

    open fun createComponent(): NetworkModule {
        return NetworkModule()
    }

    override fun onCreate() {
        super.onCreate()
        f.h.f.b.a.b_2.a(this)

        plantLogging()

        val coreKit = b0(1.0f, null, false)
        f_2.a(this, f.f.a.a_2(f.f.a.c.b_2(), f.f.a.d.a_2(), coreKit))
        f.d.i.l_2.a(this, null)

        // Not used below; removing it would still leave the cache built from filesDir.
        val cache = r.h
        // The cache directory sits under the app's private files dir, so it goes away when the app
        // data is cleared.
        val cachePath = File(filesDir.path + "/toro_cache")
        // 2 * 1024 * 1024 = 2,097,152 bytes, a 2 MiB limit for the media cache.
        val cacheSize = p((2 * 1024 * 1024).toLong())
        val httpCache = r(cachePath, cacheSize)
        val b = f.k.b.b.v0.p()
        val meterProvider = i.a.a.e.a_2(b, b)
        val mediaSourceBuilder = i.a.a.e.g_2.b
        // Fails at startup with this message if the builder is null, rather than later when a
        // player is made.
        e_2.a(mediaSourceBuilder, "Need non-null MediaSourceBuilder")

        // Kept in the companion object so that one config is shared app-wide and used as the key
        // for the creator map below.
        playerConfig = i.a.a.e.b_2(
            0, meterProvider, g_2(),
            null,
            mediaSourceBuilder, null, httpCache
        )

        // Register a player creator for this config if none exists yet
        val playerHelper = i.a.a.e.l_2.a(this)
        val config = playerConfig
        // Checked first so that an existing creator for the same config is never replaced.
        if (playerHelper.c.get(config) == null) {
            val creator = c_2(playerHelper, config)
            playerHelper.c.put(config, creator)
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Only at TRIM_MEMORY_BACKGROUND or higher levels are pooled players released; lighter
        // trims leave them alone.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            val iterator = i.a.a.e.l_2.a(this).d.entries.iterator()
            while (iterator.hasNext()) {
                val pool = iterator.next().value
                // Drains the pool until a() returns null, calling c() on each player before the
                // pool entry is dropped.
                while (true) {
                    val player = pool.a() ?: break
                    player.c()
                }
                // Removing through the iterator avoids a ConcurrentModificationException while
                // walking the map.
                iterator.remove()
            }
        }
    }
}
