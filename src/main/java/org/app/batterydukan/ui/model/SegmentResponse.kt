/*
 * Wraps a list of segments with a status and message.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

/**
 * Status is required, while message and responses may be null.
 */
@Keep
data class SegmentResponse(
    var status: Int,
    var message: String? = null,
    var responses: MutableList<Segment>? = null
)
