/*
 * Describes a warranty by its unit and string value; every field has a default.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class ProductWarranty(
    var id:String?=null,
    var unit:String?=null,
    var description:String?=null,
    var isActive:Boolean=false,
    var value:String?=null
) {
}
