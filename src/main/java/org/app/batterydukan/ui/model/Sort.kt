/*
 * Carries two sort flags, both required non-null booleans.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class Sort(
    var sorted: Boolean,
    var unsorted: Boolean,
)
