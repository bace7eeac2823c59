/*
 * Groups six optional strings for an OEM brand, type, model, id and brand image, each defaulting
 * to null.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class OEMRequest(
    var oemBrand: String? = null,
    var oemType: String? = null,
    var oemModel: String? = null,
    var oemModelType: String? = null,
    var id: String? = null,
    var oemBrandImg: String? = null
)
