/*
 * Holds a user's profile details, follower counts and follow-related flags, used as the following
 * user in follow requests and responses.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

/**
 * followersCount, followingCount and userFollowStatus have no defaults, so every construction must
 * pass them; the other text fields default to null and the flags to false.
 */
@Keep data class FollowUser(
    var id: String? = null,
    var name: String? = null,
    var contactNumber: String? = null,
    var email: String? = null,
    var followersCount: Int,
    var followingCount: Int,
    var hashtags: List<Hashtags>? = null,
    var isSelected: Boolean = false,
    var location: String? = null,
    var mainTitle: String? = null,
    var openFollow: Boolean = false,
    var openMessage: Boolean = false,
    var openProfile: Boolean = false,
    var profilePhotoUrl: String? = null,
    var subTitle: String? = null,
    var userFollowStatus: Int,
)
