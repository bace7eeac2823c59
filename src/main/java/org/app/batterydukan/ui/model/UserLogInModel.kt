/*
 * Carries a login result parsed from JSON: account flags, contact details, the access token and
 * the user id.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * The three Boolean flags have no defaults, so every construction must supply locked, deleted and
 * approved.
 */
@Keep
data class UserLogInModel(
    @Json(name = "userType") var userType: String? = null,
    @Json(name = "name") var user_name: String? = null,
    @Json(name = "email") var user_email: String? = null,
    @Json(name = "contactNumber") var user_contactNumber: String? = null,
    @Json(name = "locked") var user_locked: Boolean,
    @Json(name = "deleted") var user_deleted: Boolean,
    @Json(name = "approved") var user_approved: Boolean,
    @Json(name = "accessToken") var user_accessToken: String? = null,
    @Json(name = "userId") var user_userId: String? = null
)
