/*
 * Holds one post as Moshi decodes it from JSON, with author, text, media links, counters,
 * visibility flags and hashtags. The key for each property is its own name except for the three
 * marked with @Json. Only id has no default, so any other absent key leaves false, zero or null.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class CreatePostResponse(
    var id : String,
    var user : NetworkUserResponse?=null,
    var title: String?= null,
    var htmlTitle: String?= null,
    var body: String?= null,
    var uniqueHandle: String?= null,
    var imageUrl: String?= null,
    var videoUrl: String?= null,
    var shareLink: String?= null,
    var contactVisible: Boolean = false,
    var createDate: String?= null,
    var modifyDate: String?= null,
    var isPublicPost: Boolean = false,
    var isFriendsOnlyPost: Boolean = false,
    var isPostVisibleToUsers: Boolean = false,
    var postVisibility:VisibleToUser?=null,
    var commentCount: Int  = 0,
    var viewCount: Int = 0,
    var likeCount: Int = 0,
    var reportAbuseCount: Int = 0,
    var priorityList: Int = 0,
    var promotionFactor: Int = 0,
    var hashtags : List<Hashtags>?=null,
    @Json(name="postVisibleToUsers")
    var visibleToUsers:Boolean= false,
    @Json(name="publicPost")
    var publicPost2: Boolean=false,
    @Json(name="friendsOnlyPost")
    var friendOnlyPost:Boolean=false,
    var hashtagOnlyPost:Boolean = false,
    var activePost: Boolean = false,
    var liked:Boolean=false,
    var reported: Boolean = false,
    var orderable:Boolean = false,
)
