/*
 * Holds a post with user id, id, title and body, all non-null and without defaults, so each must
 * be supplied.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class DummyPostModel(
    val userId: Int,
    val id: Int,
    val title: String,
    val body: String,
)
