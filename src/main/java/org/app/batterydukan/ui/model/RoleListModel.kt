/*
 * Holds a role list reply: status, message, a type id and its roles.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Every field is nullable and defaults to null.
 */
@Keep
data class RoleListModel(
    var status: Int? = null,
    var message: String? = null,
    @Json(name = "typeId") var typeId: String? = null,
    @Json(name = "roles") var roles: MutableList<RolesModel>? = null
)
