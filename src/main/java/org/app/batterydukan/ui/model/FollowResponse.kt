/*
 * Holds one follow record with its id, both users, string timestamps and approval and blocking
 * flags, all required.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class FollowResponse(
    var id: String,
    var user: NetworkUserResponse,
    var followingUser: FollowUser,
    var createDate: String,
    var modifyDate: String,
    var approved: Boolean,
    var blockPostsOfFollowUser: Boolean
)
