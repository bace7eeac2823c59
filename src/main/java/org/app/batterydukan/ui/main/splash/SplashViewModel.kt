/*
 * Splash screen view model that takes a RestApiRepository and declares no members.
 */
package org.app.batterydukan.ui.main.splash

import app.data.repository.RestApiRepository
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel

class SplashViewModel(remoteRepository: RestApiRepository) : ViewModel(), LifecycleObserver {

}
