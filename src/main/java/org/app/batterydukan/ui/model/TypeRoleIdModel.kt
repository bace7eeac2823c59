package org.app.batterydukan.ui.model

import androidx.annotation.Keep

/**
 * Unlike its sibling models, this property carries no Json name.
 */
@Keep
data class TypeRoleIdModel(
    var typeRoleId: String? = null,
)
