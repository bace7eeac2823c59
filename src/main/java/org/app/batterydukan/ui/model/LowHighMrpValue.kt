/*
 * Holds nullable lowMrp and highMrp strings, both null by default.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class LowHighMrpValue(
    var lowMrp: String? = null,
    var highMrp: String? = null
)
