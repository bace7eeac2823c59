/*
 * Carries one nullable id string under the JSON key id.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class IndustryId(
    @Json(name = "id")
    var id: String? = null
)
