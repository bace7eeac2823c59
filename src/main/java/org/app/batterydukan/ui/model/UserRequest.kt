/*
 * Describes a listed user with follower counts, follow status and an isSelected flag that starts
 * false.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class UserRequest(
    var followersCount: Int,
    var followingCount: Int,
    var id: String,
    var isSelected: Boolean = false,
    var name: String? = null,
    var profilePhotoUrl: String? = null,
    var userFollowStatus: Int
)
