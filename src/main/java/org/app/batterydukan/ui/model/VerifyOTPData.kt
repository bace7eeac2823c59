/*
 * Holds the otp string that VerifyOTPResponse carries under its data key.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class VerifyOTPData(
    var otp: String? = null

)
