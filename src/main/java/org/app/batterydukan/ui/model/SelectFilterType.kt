/*
 * Holds nine filter groups, each a nullable String beside its option data. Every property defaults
 * to null, so a group that is never set stays null rather than empty.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members. Price is the one
 * group that holds a single ProductPricings object instead of a list.
 */
@Keep
data class SelectFilterType(
    var brandFilter: String? = null,
    var productBrands: List<ProductBrand>? = null,
    var categoryFilter: String? = null,
    var productCategories: List<ProductCategories>? = null,
    var segmentFilter: String? = null,
    var productSegments: List<Segment>? = null,
    var typeFilter: String? = null,
    var productTypes: List<ProductType>? = null,
    var priceFilter: String? = null,
    var productPricing: ProductPricings? = null,
    var warrantyFilter: String? = null,
    var productWarranty: List<Warranty>? = null,
    var oemBrandFilter: String? = null,
    var oemBrands: List<String>? = null,
    var oemModelFilter: String? = null,
    var oemModels: List<String>? = null,
    var currentCapacityFilter: String? = null,
    var currentCapacity: List<BateryCurrentCapacity>? = null,
)
