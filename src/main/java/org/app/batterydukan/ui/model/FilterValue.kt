/*
 * Pairs a filter's name and type with a selection flag that starts false.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class FilterValue(
    var filterName:String?=null,
    var filterType: String ?=null,
    var isSelected:Boolean=false,


)
