/*
 * Describes a product type; only isActive lacks a default, so every construction must pass it.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class ProductType (
    var id:String?=null,
    var typeName:String?=null,
    var typeDesc:String?=null,
    var typeIcon:String?=null,
    var typePosition:String?=null,
    var isActive:Boolean,
    var isSelected:Boolean=false
) {
}
