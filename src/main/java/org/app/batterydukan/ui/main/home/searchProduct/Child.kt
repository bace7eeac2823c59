/*
 * Child row under a Parent, with an id, a title and a mutable price that defaults to 0; it reports
 * item type 1.
 */
package org.app.batterydukan.ui.main.home.searchProduct

import app.pincode.adapter.ProductSearchContract

import androidx.annotation.Keep

@Keep
data class Child(
    val parent: Parent,
    val id: Long,
    val title: String,
    var price: Int = 0
) : ProductSearchContract {
    // child rows use item type 1
    override val itemType: Int
        get() = 1
}
