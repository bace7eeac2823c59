/*
 * Request body with a user's email, name, type, userId and a nested UserAddressRequest, each
 * written under the JSON key in its @Json annotation.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class UserTypeRequest(
    @Json(name = "userEmail")
    var userEmail: String? = null,
    @Json(name = "userName")
    var userName: String? = null,
    @Json(name = "userType")
    var userType: String? = null,
    @Json(name = "address")
    var address: UserAddressRequest? = null,
    @Json(name = "userId")
    var userId: String? = null


)
