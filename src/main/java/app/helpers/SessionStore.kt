package app.helpers

import android.content.Context
import android.util.DisplayMetrics
import com.google.gson.Gson
import org.app.batterydukan.ui.model.SelectFilterType
import org.app.batterydukan.ui.model.UserAddress

/**
 * Use to  store data in object
 */
class SessionStore {

    companion object {
        //To store Recent Searches
        var recentSearches: MutableSet<String> = mutableSetOf()
        //To store Favourite
        var favoriteIds: MutableSet<String> = mutableSetOf()
        //To store Cart Items
        var cartItemIds: MutableSet<String> = mutableSetOf()
        //To store Wishlist
        var wishlistIds: MutableSet<String> = mutableSetOf()
        //To store User Name
        var userName: String? = null
        //To store User Phone
        var userPhone: String? = null
        //To store User Email
        var userEmail: String? = null
        //To store Auth Token
        var authToken: String? = null
        //To store Selected Address
        var selectedAddress: String? = null



        /**
         * These sets and the list are process-wide and kept only in memory, so they are empty
         * again after the process restarts.
         */
        var blockedIds: MutableSet<String> = mutableSetOf()
        var visitedIds: MutableSet<String> = mutableSetOf()
        val pendingUploads = mutableListOf<String>()


        /**
         * Use to convert UserAddress from object to string format
         */
        fun addressToJson(userAddress: UserAddress): String {
            // A new Gson instance is made on each call; the JSON keeps the field names of
            // UserAddress, so renaming a field breaks strings saved earlier.
            return Gson().toJson(userAddress)
        }

        /**
         * Use to convert UserAddress from string to object format
         */
        fun addressFromJson(address: String): UserAddress {
            // Throws if the string is not valid JSON for UserAddress.
            return Gson().fromJson(address, UserAddress::class.java)
        }

        fun filterTypeToJson(selectFilterType: SelectFilterType): String {
            return Gson().toJson(selectFilterType)
        }

        fun filterTypeFromJson(filterTypeStr: String): SelectFilterType {
            return Gson().fromJson(filterTypeStr, SelectFilterType::class.java)
        }

        /**
         * Scales by the density bucket, as the platform's dp does; for example, 10 dp at
         * densityDpi 320 gives round(10 * 320 / 160) = 20 px.
         */
        fun dpToPx(context: Context, dp: Int): Int {
            val r = context.resources
            return Math.round(
                dp * (r.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
            )
        }

    }

}
