package org.app.batterydukan.ui.main.home.appSettings

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel

/**
 * Holds no state or logic; it only supplies the ViewModel base type and LifecycleObserver.
 */
class AppSettingsViewModel : ViewModel(), LifecycleObserver {
}
