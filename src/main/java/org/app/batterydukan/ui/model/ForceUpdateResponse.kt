/*
 * Holds a Moshi-parsed reply: a numeric status, an optional message and an optional list of
 * ForceUpdateModel entries.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ForceUpdateResponse(
    @Json(name = "status")
    var status: Int,
    @Json(name = "message")
    var message: String? = null,
    @Json(name = "version")
    var version: List<ForceUpdateModel>? = null
)
