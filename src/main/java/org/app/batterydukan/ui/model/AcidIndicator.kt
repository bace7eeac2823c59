/*
 * Nullable string unit and value pair, with @Keep stopping shrinkers from removing it.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class AcidIndicator (
    var unit: String? = null,

    var value: String? = null

    )
