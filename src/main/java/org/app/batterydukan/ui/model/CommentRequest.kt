/*
 * Holds one comment in the JSON form Moshi reads and writes: text, id, like count, parent post,
 * author and whether it is liked.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * JSON keys "user" and "createDate" map to networkUserResponse and createdDate.
 */
@Keep
data class CommentRequest(
    @Json(name = "comment") var comment: String? = null,
    @Json(name = "id") var id: Long? = null,
    @Json(name = "likeCount") var likeCount: Int = 0,
    @Json(name = "post") var post: CreatePostResponse? = null,
    @Json(name = "user") val networkUserResponse: NetworkUserResponse? = null,
    @Json(name = "liked") val liked: Boolean = false,
    @Json(name = "createDate") val createdDate: String? = null,
    @Json(name = "modifyDate") val modifyDate: String? = null
)
