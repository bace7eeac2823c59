/*
 * Holds nullable lowNlc and highNlc strings, both null by default.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class LowHighNlcValue(
    var lowNlc: String? = null,
    var highNlc: String? = null
)
