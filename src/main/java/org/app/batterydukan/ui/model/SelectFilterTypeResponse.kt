/*
 * Pairs a required status Int with an optional message and a list of SelectFilterType.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class SelectFilterTypeResponse(
    var status: Int,
    var message: String? = null,
    var response: List<SelectFilterType>? = null,
)
