/*
 * Moshi model for a single product brand.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

/**
 * isActive is the only non-null field and has no default, so the JSON must supply it.
 */
@Keep
data class ProductBrand (var brandImg:String?=null,
                         var brandName:String?=null,
                         var brandPosition:String?=null,
                         var brandDesc:String?=null,
                         var id:String?=null,
                         var isActive: Boolean ,
                         var brandIcon:String?=null)
