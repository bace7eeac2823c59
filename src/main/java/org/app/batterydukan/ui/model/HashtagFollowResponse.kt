/*
 * Holds a status code as text and as a number, plus a required hashtag list.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class HashtagFollowResponse(
    var statusCode: String? = null,
    var statusCodeValue: Int = 0,
    var hashtag: List<Hashtags>
)
