/*
 * Pairs an integer status and an optional message with an optional ProductModelList payload.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class ProductModelResponse(
    var status: Int,
    var message: String? = null,
    val response: ProductModelList? =null
)
