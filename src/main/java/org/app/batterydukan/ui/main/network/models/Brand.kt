/*
 * Brand entry holding image, name and count as nullable strings, kept by @Keep during shrinking.
 */
package org.app.batterydukan.ui.main.network.models

import androidx.annotation.Keep

@Keep
data class Brand(
    var brandImg: String?,
    var brandName: String?,
    var totalCount: String?
)
