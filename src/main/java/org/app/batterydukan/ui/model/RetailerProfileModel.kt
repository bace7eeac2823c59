/*
 * Wraps a profile reply; the JSON key profile fills a RetailerProfile.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Here status is nullable, unlike in RetailerProfileResponse.
 */
@Keep
data class RetailerProfileModel(
    var status: Int? = null,
    var message: String? = null,
    @Json(name = "profile") var profile: RetailerProfile? = null
)
