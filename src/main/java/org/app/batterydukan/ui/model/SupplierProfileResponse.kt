/*
 * Wraps a status code, an optional message and an optional supplier profile.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class SupplierProfileResponse(
    var status: Int,
    var message: String? = null,
    var profile: SupplierProfile? = null
)
