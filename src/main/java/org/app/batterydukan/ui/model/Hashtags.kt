/*
 * Describes one hashtag with its counts and flags; every field is required, with no defaults.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class Hashtags(
    var id: Int,
    var hashtag: String,
    var postsCount: Int,
    var followersCount: Int,
    var count: Int,
    var verified: Boolean,
    var createdByAdmin: Boolean,
    var publicHashtag: Boolean
)
