/*
 * Carries a registration reply: status, message, access token, user id and two account flags.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Every field has a default, so keys missing from the JSON leave status at 0 and both flags false.
 */
@Keep
data class RegisterResponse(
    var status: Int = 0,
    var message: String? = null,
    @Json(name = "accessToken") var accessToken: String? = null,
    @Json(name = "userId") var userId: String? = null,
    @Json(name = "isUserOnboarded") var isUserOnboarded: Boolean = false,
    @Json(name = "isExists") var isExists: Boolean = false
)
