package org.app.batterydukan.ui.model

import androidx.annotation.Keep

/**
 * The owner of a business profile, as the profile answers carry it.
 */
@Keep
data class UserIdModel(
    var userId: String? = null
)
