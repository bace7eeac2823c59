/*
 * Carries a status code, an optional message and a nullable list of products.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class ProductResultResponse (

    var status: Int,
    var message:String?=null,
    var products: List<ProductResult>?=null
)  {


}
