/*
 * Login fields that Moshi writes under the JSON keys email, contactNumber and password rather than
 * the property names.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class LoginRequest(
    @Json(name = "email")
    var user_email: String? = null,
    @Json(name = "contactNumber")
    var user_contactNumber: String? = null,
    @Json(name = "password")
    var password: String? = null
)
