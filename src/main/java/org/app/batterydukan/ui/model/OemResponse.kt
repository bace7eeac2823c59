/*
 * Pairs a required integer status with an optional message and a ProductOem, both defaulting to
 * null.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class OemResponse(
    var status: Int,
    var message: String? = null,
    var productOem: ProductOem? = null
)
