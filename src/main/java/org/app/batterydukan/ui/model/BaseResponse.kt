package org.app.batterydukan.ui.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * status defaults to 0 when absent; Json pins each JSON key name.
 */
@Keep
data class BaseResponse(
    @Json(name = "status")
    var status: Int = 0,
    @Json(name = "message")
    var message: String? = null
)
