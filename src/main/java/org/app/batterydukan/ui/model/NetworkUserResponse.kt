/*
 * Holds one user record read from JSON by Moshi; @Json renames four keys, and every other property
 * matches its JSON key by its own name.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class NetworkUserResponse(
    @Json(name = "id")
    var userId: String,
    @Json(name = "name")
    var name: String,
    var userName: String,
    @Json(name = "email")
    var email: String,
    @Json(name = "contactNumber")
    var contactNumber: String,
    var profilePhotoUrl: String? = null,
    var userMstTypeId: Int,
    var userMstTypeName: String?,
    var followingCount: Int,
    var followersCount: Int,
    var location: String?,
    var zipCode: Int,
    var state: String?,
    var avgRating: Int,
    var modifyDate: String,
    var userFollowStatus: Int,
    var promotionFactor: Int,
    var verified: Boolean,
    var powerUsers: Boolean,
    var hashtags: List<Hashtags>,
    var deleted: Boolean,
    var approved: Boolean,
    var openMessage: Boolean,
    var openProfile: Boolean,
    var openFollow: Boolean,
    var locked: Boolean
)
