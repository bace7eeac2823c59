/*
 * Holds the payload of an OTP request reply, which is nested inside RequestOtpModel.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * The JSON key contactNumber fills mobile, and valify_id fills valifyId.
 */
@Keep
data class RequestOtpData(
    @Json(name = "contactNumber") var mobile: String? = null,
    var isExists: Boolean = false,
    var isOnboard: Boolean = false,
    @Json(name = "valify_id") var valifyId: String? = null
)
