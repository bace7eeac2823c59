/*
 * Parent row with item type 0 that holds its Child list, an expanded flag and the selected child.
 */
package org.app.batterydukan.ui.main.home.searchProduct

import app.pincode.adapter.ProductSearchContract

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class Parent(val id: Long) : ProductSearchContract {
    var isExpanded = false
    val childItems = ArrayList<Child>()
    var selectedChild: Child? = null
    // parent rows use item type 0
    override val itemType: Int
        get() = 0
}
