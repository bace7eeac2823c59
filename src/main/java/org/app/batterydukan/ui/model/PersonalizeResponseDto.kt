/*
 * Moshi model for a personalization response; each list stays null when its JSON key is absent.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class PersonalizeResponseDto (
    @Json(name = "productTypes") var productTypes: List<ProductType>?=null,
    @Json(name = "productBrands") var productBrand:List<ProductBrand>?=null,
    var productOem:List<OEMRequest>?=null
    )
