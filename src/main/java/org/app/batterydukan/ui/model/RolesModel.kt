/*
 * Describes one role in a role list, read from JSON keys that match each field's name.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * The type field is private, so other code cannot read or set it.
 */
@Keep
data class RolesModel(
    @Json(name = "typeRoleId") var typeRoleId: String? = null,
    @Json(name = "name") var name: String? = null,
    @Json(name = "description") var description: String? = null,
    @Json(name = "type") private var type: Type? = null
)
