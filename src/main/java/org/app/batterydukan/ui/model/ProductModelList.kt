/*
 * Wraps a non-null list of ProductModels, which, unlike its sibling models, has no default.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class ProductModelList(
    val productModels: List<ProductModels>
)
