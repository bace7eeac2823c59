/*
 * Holds nullable lowDp and highDp strings, both null by default.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class LowHighDpValue(
    var lowDp: String? = null,
    var highDp: String? = null
)
