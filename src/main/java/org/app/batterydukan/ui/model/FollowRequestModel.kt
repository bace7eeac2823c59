/*
 * Holds a follow request: approval and post-blocking flags, plus optional following user and user.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class FollowRequestModel(
    var approved: Boolean = false,
    var blockPostsOfFollowUser: Boolean = false,
    var followingUser: FollowUser? = null,
    var user: UserRequest? = null
)
