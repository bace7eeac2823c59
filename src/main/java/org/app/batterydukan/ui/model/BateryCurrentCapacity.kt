/*
 * Holds optional low and high current capacity values as nullable strings.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class BateryCurrentCapacity(
    var lowCurrentCapacity: String? = null,
    var highCurrentCapacity: String? = null
)
