package org.app.batterydukan.ui.model

import androidx.annotation.Keep

/**
 * A price group the user belongs to; product prices are per group.
 */
@Keep
data class UserGroups(
    var groupId: String
)
