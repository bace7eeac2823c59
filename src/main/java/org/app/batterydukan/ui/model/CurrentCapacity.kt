/*
 * Holds a capacity reading as nullable unit and value strings.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class CurrentCapacity(
    var unit: String? = null,
    var value: String? = null
)
