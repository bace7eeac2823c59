/*
 * Low and high warranty values, both kept as nullable strings.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class Warranty(
    var lowWarranty: String? = null,
    var highWarranty: String? = null
)
