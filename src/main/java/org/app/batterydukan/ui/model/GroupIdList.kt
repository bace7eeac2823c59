/*
 * Maps the JSON key "groups" onto groupIds, which may stay null.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class GroupIdList(
    @Json(name = "groups")
    var groupIds: List<String>? = null
)
