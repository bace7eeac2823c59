package org.app.batterydukan.ui.model

import androidx.annotation.Keep

/**
 * Unlike its sibling models, this property carries no f_2 name.
 */
@Keep
data class TypeRoleIdModel(
    var typeRoleId: String? = null,
)
