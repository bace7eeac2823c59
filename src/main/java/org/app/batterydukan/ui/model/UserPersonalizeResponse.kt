/*
 * Wraps a numeric status and message around an optional list of personalized entries.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class UserPersonalizeResponse(
    var status: Int,
    var message: String? = null,
    val personalizedResponseDto: List<PersonalizeResponseDto>? = null,
)
