/*
 * Combines an mrpFilter string and a visible flag, false by default, with a LowHighMrpValue list.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class MRPModel(
    var mrpFilter: String? = null,
    var visible: Boolean = false,
    var mrp: List<LowHighMrpValue>? = null
)
