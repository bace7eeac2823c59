/*
 * Carries user fields for an update, mapped by Moshi; userId uses JSON key id.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

import com.squareup.moshi.Json

/**
 * approved defaults to false rather than null.
 */
@Keep
data class UpdateUserDetail(
    @Json(name = "id")
    var userId: String? = null,

    @Json(name = "contactNumber")
    var contactNumber: String? = null,
    @Json(name = "email")
    var email: String? = null,
    @Json(name = "name")
    var name: String? = null,
    @Json(name = "approved")
    var approved: Boolean = false,
    @Json(name = "gcmToken")
    var gcmToken: String? = null
)
