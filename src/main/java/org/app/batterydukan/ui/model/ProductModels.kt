/*
 * Describes one product model; isActive has no default and must always be given, while isSelected
 * starts false.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class ProductModels(
    var modelName: String? = null,
    var modelBrand: String? = null,
    var modelDesc: String? = null,
    var modelIcon: String? = null,
    var modelPosition: String? = null,
    var isActive: Boolean,
    var isSelected: Boolean = false
)
