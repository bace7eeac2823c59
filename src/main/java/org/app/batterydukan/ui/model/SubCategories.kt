/*
 * Describes one subcategory; every field, including the isActive flag, is nullable and defaults to
 * null.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class SubCategories(
    var subcategoryPosition:String?=null,
    var subcategoryName:String?=null,
    var subcategoryDesc:String?=null,
    var isActive:Boolean?=null,
    var subcategoryIcon:String?=null
)
