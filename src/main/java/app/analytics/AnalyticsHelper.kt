/*
 * Sends one analytics event through the given FirebaseAnalytics instance, with the user id and
 * user name as string parameters under fixed keys.
 */
package app.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsHelper {
    companion object {
        fun logUserEvent(analytics: FirebaseAnalytics, eventName: String, userId: String, userName: String) {
            val bundle = Bundle()
            bundle.putString("user_id", userId)
            bundle.putString("user_name", userName)
            analytics.logEvent(eventName, bundle)
        }
    }
}
