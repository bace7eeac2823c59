package org.app.batterydukan.ui.model

import androidx.annotation.Keep

/**
 * One product with the status and message every response carries.
 */
@Keep
data class SingleProductResponse(var status: Int, var message: String? = null, var product: ProductResult? = null)
