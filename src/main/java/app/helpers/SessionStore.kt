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
        //To store the brand filters
        var brandFilters: MutableSet<String> = mutableSetOf()
        //To store the product type filters
        var typeFilters: MutableSet<String> = mutableSetOf()
        //To store the category filters
        var categoryFilters: MutableSet<String> = mutableSetOf()
        //To store the OEM brand filters
        var oemBrandFilters: MutableSet<String> = mutableSetOf()
        //To store the DP range filter
        var dpFilter: String? = null
        //To store the MOP range filter
        var mopFilter: String? = null
        //To store the MRP range filter
        var mrpFilter: String? = null
        //To store the NLC range filter
        var nlcFilter: String? = null
        //To store the warranty range filter
        var warrantyFilter: String? = null



        /**
         * These sets and the list are process-wide and kept only in memory, so they are empty
         * again after the process restarts.
         */
        var segmentFilters: MutableSet<String> = mutableSetOf()
        var oemModelFilters: MutableSet<String> = mutableSetOf()
        val capacityFilters = mutableListOf<String>()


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
