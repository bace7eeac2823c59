/*
 * A video url with an active flag that defaults to false.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class Videos(
    var url: String? = null,
    var active: Boolean = false
)
