package org.app.batterydukan.ui.main.splash

import android.os.Bundle
import android.os.Handler
import app.helpers.LocaleUtil
import app.ui.main.splash.SplashInstallReferrerListener
import app.ui.main.splash.SplashNavigationTask
import app.preferences.PreferenceHelper
import com.android.installreferrer.api.InstallReferrerClient
import d.o.x.b_2
import org.app.batterydukan.R

class SplashActivity : g.b.e.a_2() {

    val splashViewModel: SplashViewModel by lazy {
        c.a.b.a.a_2.a(this, viewModelFactory)
            .a(SplashViewModel::class.java)
    }

    lateinit var preferenceHelper: PreferenceHelper

    lateinit var viewModelFactory: b_2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The locale is applied before setContentView so the layout inflates with the saved
        // language's strings.
        LocaleUtil.applyLocale(preferenceHelper.appLanguage, resources)
        setContentView(R.layout.activity_splash)

        // SplashNavigationTask runs on the main thread 3000 ms (3 seconds) after onCreate, whether
        // or not the referrer lookup has finished.
        Handler().postDelayed(SplashNavigationTask(this), 3000)

        // The install referrer is requested only while the preference says it has not been
        // recorded yet.
        if(!preferenceHelper.isReferrerInstalled()) {
            val installReferrerClient = InstallReferrerClient.newBuilder(this).build()
            // The listener receives the same client, so it can use the connection this call opens.
            installReferrerClient.startConnection(SplashInstallReferrerListener(this,installReferrerClient))
        }
    }


}
