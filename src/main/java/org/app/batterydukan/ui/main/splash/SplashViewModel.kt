package org.app.batterydukan.ui.main.splash

import app.data.repository.RestApiRepository
import d.o.j_2
import d.o.w

/**
 * The splash screen obtains this through viewModelFactory rather than constructing it directly.
 */
class SplashViewModel(remoteRepository: RestApiRepository) : w(), j_2 {

}
