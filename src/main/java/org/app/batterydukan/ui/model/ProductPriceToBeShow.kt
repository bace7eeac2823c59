/*
 * Groups one optional id with four nullable ProductPrice values, each defaulting to null.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class ProductPriceToBeShow(
    var id: String? = null,
    var mrp: ProductPrice? = null,
    var mop: ProductPrice? = null,
    var dp: ProductPrice? = null,
    var nlc: ProductPrice? = null) {}
