/*
 * Holds a profile reply whose JSON users key fills one User, with status kept as text.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class UserProfileResponse(
    @Json(name = "status") var status: String? = null,
    @Json(name = "message") var message: String? = null,
    @Json(name = "users") var user: User? = null
)
