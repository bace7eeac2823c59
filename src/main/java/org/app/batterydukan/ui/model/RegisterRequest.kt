package org.app.batterydukan.ui.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Keep preserves field names; the Json name values pin each key to its field name, and every field
 * defaults to null.
 */
@Keep
data class RegisterRequest(

    var name: String? = null,
    var email: String? = null,
    var userImg: String?=null,
    @Json(name = "contactNumber") var contactNumber:String? = null,
    @Json(name = "accessToken") var accessToken: String? = null,
    @Json(name = "refreshToken") var refreshToken: String? = null,
    @Json(name = "password") var password: String? = null,
    @Json(name = "gcmToken") var gcmToken : String? = null



) {
}
