/*
 * Holds the data for creating a post, with text, media links, hashtags and visibility flags; only
 * title must be given, and every other field defaults to null or false.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its fields.
 */
@Keep
data class CreatePostRequest(
    var body: String?=null,
    var hashtags:List<Hashtags>?=null,
    var htmlTitle: String?=null,
    var imageUrl: String?=null,
    var videoUrl: String?=null,
    var isFriendsOnlyPost: Boolean=false,
    var hashtagOnlyPost: Boolean=false,
    var isPostVisibleToUsers: Boolean=false,
    var isPublicPost: Boolean=false,
    var contactVisible:Boolean=false,
    var postVisibility: VisibleToUser?=null,
    var title: String
)
