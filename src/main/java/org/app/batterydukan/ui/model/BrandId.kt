/*
 * Wraps a single nullable brand identifier string, which defaults to null.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class BrandId(
    var brandId: String? = null,
)
