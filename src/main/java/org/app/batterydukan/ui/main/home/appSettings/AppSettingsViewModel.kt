package org.app.batterydukan.ui.main.home.appSettings

import d.o.j_2
import d.o.w

/**
 * Holds no state or logic; it only supplies the w base type and j_2.
 */
class AppSettingsViewModel : w(), j_2 {
}
