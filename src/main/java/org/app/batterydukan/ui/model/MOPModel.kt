/*
 * Combines a mopFilter string and a visible flag, false by default, with a LowHighMopValue list.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class MOPModel(
    var mopFilter: String? = null,
    var visible: Boolean = false,
    var mop: List<LowHighMopValue>? = null
)
