/*
 * Holds a price's icon, unit and value as strings, plus optional group names.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class ProductPrice (
    var icon:String?=null,
    var unit:String?=null,
    var value:String?=null,
    var groups:List<String>?=null
)
