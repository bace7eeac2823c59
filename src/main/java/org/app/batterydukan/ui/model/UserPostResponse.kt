/*
 * Holds a list of post results under content, which stays null unless set.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class UserPostResponse(
    var content: List<CreatePostResponse>? = null
)
