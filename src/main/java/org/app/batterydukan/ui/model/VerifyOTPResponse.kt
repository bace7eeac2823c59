/*
 * Response with status, message and a data object holding the otp, all nullable.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class VerifyOTPResponse(
    var status: Int? = null,
    var message: String? = null,
    @Json(name = "data")
    var data: VerifyOTPData? = null
)
