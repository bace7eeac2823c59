/*
 * Holds a filter's name and type, both optional and null by default.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class Filters (
    var filterName:String?=null,
    var filterType:String?=null,

)
