/*
 * Holds one industry entry that Moshi maps from the JSON keys id, name and desc.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class UserIndustry(
    @Json(name = "id") var industryId: String? = null,
    @Json(name = "name") var name: String? = null,
    @Json(name = "desc") var desc: String? = null
)
