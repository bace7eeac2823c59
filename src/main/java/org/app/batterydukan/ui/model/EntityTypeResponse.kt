/*
 * Wraps a required integer status with an optional message and a read-only, optional list of
 * PersonalizeResponseDto items.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class EntityTypeResponse(
    var status: Int,
    var message: String? = null,
    val data: List<PersonalizeResponseDto>? = null
)
