/*
 * Pairs a filter string and visibility flag with an optional list of LowHighDpValue entries.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class DPModel(
    var dpFilter: String? = null,
    var visible: Boolean = false,
    var dp: List<LowHighDpValue>? = null,
)
