package org.app.batterydukan.ui.main.network.models

import androidx.annotation.Keep

/**
 * A data model class
 */

@Keep
data class Suggestion(
    var userImage: Int,
    var userName: String?,
    var userDetails: String?
)
