/*
 * Describes one product by names, image, two status flags and nullable lists of related records.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class ProductResult(
    var primaryName: String? = null,
    var secondaryName: String? = null,
    var productImg: String? = null,
    var active: Boolean = false,
    var deleted: Boolean = false,
    var productBrands: List<ProductBrand>? = null,
    var productPricings: List<ProductPriceToBeShow>? = null,
    var productWarranty: List<ProductWarranty>? = null,
    var productCategories: List<ProductCategories>? = null,
    var productSegments: List<Segment>? = null,
    var productModels: List<ProductModels>? = null,
    var productMedia: List<ProductMedia>? = null,
    var productProperties: List<ProductProperties>? = null) {}
