/*
 * Holds nullable lowMop and highMop strings, both null by default.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class LowHighMopValue(
    var lowMop: String? = null,
    var highMop: String? = null
)
