/*
 * Holds a required status and an optional message; each Json name matches its property name, so
 * the keys stay the same.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class OnBoardUserAddResponse(
    @Json(name = "status") var status: Int,
    @Json(name = "message") var message: String? = null
)
