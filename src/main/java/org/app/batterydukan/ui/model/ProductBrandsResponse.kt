/*
 * Wraps a brand list response as a numeric status, an optional message and a nullable brand list.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class ProductBrandsResponse(var status: Int, var message:String?=null, val responses: List<ProductBrand>?)
