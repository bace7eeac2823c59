/*
 * Holds a status and a message, both nullable text that default to null.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class BaseProfileSubmitResponse(
    var status: String? = null,
    var message: String? = null
)
