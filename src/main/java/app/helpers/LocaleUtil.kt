package app.helpers

import android.content.res.Configuration
import android.content.res.Resources
import android.util.DisplayMetrics
import java.util.Locale

class LocaleUtil {

    companion object Companion {
        fun applyLocale(language: String?, resources: Resources) {
            val configuration: Configuration
            // A null or unknown language still yields a Locale (null gives the root locale); only
            // the language part is set, with no country.
            val currentLocale: Locale = Locale(language ?: "")
            val displayMetrics: DisplayMetrics
            displayMetrics = resources.displayMetrics
            configuration = resources.configuration
            configuration.locale = currentLocale
            // Changes the given resources in place, so strings loaded earlier keep the old
            // language.
            resources.updateConfiguration(configuration, displayMetrics)
        }
    }
}
