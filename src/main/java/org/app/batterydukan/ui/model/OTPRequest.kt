/*
 * Moshi maps the mobile property to the JSON key contactNumber; both fields default to null.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class OTPRequest(
    @Json(name = "contactNumber")
    var mobile: String? = null,
    var message: String? = null
)
