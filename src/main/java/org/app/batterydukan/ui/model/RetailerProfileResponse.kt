/*
 * A second profile reply wrapper, holding a status, a message and a RetailerProfile.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

/**
 * status has no default, so building one in code needs a value.
 */
@Keep
 data class RetailerProfileResponse(
    var status: Int,
    var message: String? = null,
    var profile: RetailerProfile? = null
)
