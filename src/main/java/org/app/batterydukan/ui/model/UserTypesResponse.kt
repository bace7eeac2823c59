/*
 * Response with status, message and the types list, each defaulting to null.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class UserTypesResponse (
    var status: Int? = null,
    var message: String? = null,
    @Json(name = "types")
    var types: List<UserType>? = null
)
