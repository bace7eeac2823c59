/*
 * Wraps a nullable list of NetworkUserResponse entries under visibleToUsers.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class VisibleToUser(
    var visibleToUsers: List<NetworkUserResponse>? = null
)
