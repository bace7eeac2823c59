/*
 * Shows the splash layout in the saved app language, schedules a navigation task to run three
 * seconds later, and connects to the install referrer service when the preferences do not yet
 * record it. preferenceHelper and viewModelFactory are lateinit, so both must be set before
 * onCreate or the lazy splashViewModel reads them.
 */
package org.app.batterydukan.ui.main.splash

import android.os.Bundle
import android.os.Handler
import app.helpers.LocaleUtil
import app.ui.main.splash.SplashInstallReferrerListener
import app.ui.main.splash.SplashNavigationTask
import app.preferences.PreferenceHelper
import com.android.installreferrer.api.InstallReferrerClient
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import dagger.android.support.DaggerAppCompatActivity
import org.app.batterydukan.R

class SplashActivity : DaggerAppCompatActivity() {

    val splashViewModel: SplashViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)
            .get(SplashViewModel::class.java)
    }

    lateinit var preferenceHelper: PreferenceHelper

    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The locale is applied before setContentView so that the inflated layout picks up strings
        // for the chosen language.
        LocaleUtil.applyLocale(preferenceHelper.appLanguage, resources)
        setContentView(R.layout.activity_splash)

        Handler().postDelayed(SplashNavigationTask(this), 3000)

        // The referrer client is built and connected only while this preference check returns
        // false.
        if(!preferenceHelper.isReferrerInstalled()) {
            val installReferrerClient = InstallReferrerClient.newBuilder(this).build()
            installReferrerClient.startConnection(SplashInstallReferrerListener(this,installReferrerClient))
        }
    }


}
