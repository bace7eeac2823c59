/*
 * Groups a product id with optional lists of Images and Videos.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class ProductMedia(
    var id: String?=null,
    var images:List<Images>? = null,
    var videos:List<Videos>? = null
)
