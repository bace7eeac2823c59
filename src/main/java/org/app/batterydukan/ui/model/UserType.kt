/*
 * One user type entry: isSelected starts false, while id, name and description default to null.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class UserType (
    var id : String? = null,
    var name : String? = null,
    @Json(name = "description")
    var description : String? = null,
    var isSelected : Boolean = false
)
