/*
 * Carries a status code, a message and the list of brands returned together.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class BrandsResponse(
    var status: Int? = null,
    var message: String? = null,
    var brands: List<BrandModel>? = null
)
