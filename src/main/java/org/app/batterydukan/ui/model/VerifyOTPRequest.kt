/*
 * Pairs an otp with valifyId, serialized under the JSON key valifyId.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class VerifyOTPRequest(
    @Json(name = "valifyId")
    var valifyId: String? = null,
    var otp: String? = null
)
