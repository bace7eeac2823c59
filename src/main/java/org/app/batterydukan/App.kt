package org.app.batterydukan

import android.content.ComponentCallbacks2
import android.content.Context
import app.di.AppComponent
import app.di.NetworkModule
import com.cloudinary.android.MediaManager
import com.crashlytics.android.Crashlytics
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import dagger.android.AndroidInjector
import dagger.android.support.DaggerApplication
import im.ene.toro.exoplayer.Config
import im.ene.toro.exoplayer.MediaSourceBuilder
import im.ene.toro.exoplayer.ToroExo
import io.fabric.sdk.android.Fabric
import java.io.File
import timber.log.Timber

open class App : DaggerApplication() {

    lateinit var androidInjector: AndroidInjector<out DaggerApplication>

    companion object {
        var playerConfig: Config? = null
    }

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        return androidInjector
    }

    /**
     * The injector is built here, before onCreate, so that anything asking for
     * applicationInjector() during startup finds it set; subclasses swap the network setup by
     * overriding createComponent.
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
        Timber.plant(Timber.DebugTree())
    }

    open fun createComponent(): NetworkModule {
        return NetworkModule()
    }

    override fun onCreate() {
        super.onCreate()
        Fresco.initialize(this)

        plantLogging()

        Fabric.with(this, Crashlytics())
        MediaManager.init(this)

        // The cache directory sits under the app's private files dir, so it goes away when the app
        // data is cleared.
        val cachePath = File(filesDir.path + "/toro_cache")
        // 2 * 1024 * 1024 = 2,097,152 bytes, a 2 MiB limit for the media cache.
        val cacheEvictor = LeastRecentlyUsedCacheEvictor((2 * 1024 * 1024).toLong())
        val httpCache = SimpleCache(cachePath, cacheEvictor)
        val mediaSourceBuilder = MediaSourceBuilder.LOOPING

        // Kept in the companion object so that one config is shared app-wide and used as the key
        // for ToroExo's creator map.
        playerConfig = Config.Builder()
            .setMediaSourceBuilder(mediaSourceBuilder)
            .setCache(httpCache)
            .build()

        // Register a player creator for this config if none exists yet
        val playerHelper = ToroExo.with(this)
        // getCreator checks first so that an existing creator for the same config is never
        // replaced.
        playerHelper.getCreator(playerConfig!!)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Only at TRIM_MEMORY_BACKGROUND or higher levels are pooled players released; lighter
        // trims leave them alone.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            ToroExo.with(this).cleanUp()
        }
    }
}
