/*
 * Login reply holding a status, a message and a user list read from the JSON key users.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class LoginResponse(
    var status: Int? = null,
    var message: String? = null,
    @Json(name = "users")
    var userLogInStatus: List<UserLogInModel>? = null
)
