/*
 * Wraps an OTP reply: status, message and a nullable RequestOtpData payload.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class RequestOtpModel(
    var status: Int? = null,
    var message: String? = null,
    var data: RequestOtpData? = null
)
