/*
 * Holds optional lists of OEM brand, model and model type strings.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class ProductOem(
    var oemBrands: List<String>? = null,
    var oemModels: List<String>? = null,
    var oemModelTypes: List<String>? = null
)
