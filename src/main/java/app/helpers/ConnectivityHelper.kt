package app.helpers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.widget.Toast

/*
* Helpers to check whether the device is online and to show toasts
 */
class ConnectivityHelper {
    companion object {
        /**
         * Returns true only for an active, connected Wi-Fi or mobile network, whatever the mobile
         * subtype; any other type returns false.
         */
        fun isOnline(context: Context): Boolean {
            try {
                val connManager: ConnectivityManager = context.getSystemService(
                    Context.CONNECTIVITY_SERVICE
                ) as ConnectivityManager
                val netInfo: NetworkInfo? = connManager.activeNetworkInfo

                if (netInfo != null && netInfo.isConnected) {
                    if (netInfo.type == ConnectivityManager.TYPE_WIFI) {
                        return true
                    } else if (netInfo.type == ConnectivityManager.TYPE_MOBILE) {
                        // Any mobile subtype, 5G (NR) and later ones too, is connected.
                        return true
                    } else {
                        return false
                    }
                } else {
                    // No active network, or one not yet connected, counts as offline.
                    return false
                }
            } catch (e: Exception) {
                // Any failure, including a missing system service or a failed cast, is logged and
                // reported as offline rather than thrown.
                e.printStackTrace()
                return false
            }
        }

        /**
         * Shows a short toast, so it needs a context that can show UI.
         */
        fun showNoInternetToast(context: Context) {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show()
        }

        fun showToast(context: Context, message: String) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }

    }

}
