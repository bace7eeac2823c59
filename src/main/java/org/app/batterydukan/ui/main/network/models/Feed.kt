/*
 * Feed post record with both image fields as Int values and all text and counts as nullable
 * strings.
 */
package org.app.batterydukan.ui.main.network.models

import androidx.annotation.Keep

@Keep
data class Feed(
    var userImage: Int,
    var userName: String?,
    var date: String?,
    var post: String?,
    var feedImage: Int,
    var likes: String?,
    var comments: String?,
    var shares: String?
)
