/*
 * Pairs a user id with a token string; both are required and non-null.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class FcmTokenUpdate(
    var userId: String,
    var gcmToken: String,
)
