/*
 * Moshi maps a version record from JSON by the names in each @Json annotation, with null or false
 * defaults for absent keys; @Keep stops shrinking from removing or renaming the class.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ForceUpdateModel(
    @Json(name = "versionId")
    var versionId: String? = null,
    @Json(name = "appVersion")
    var appVersion: Int,
    @Json(name = "createdOn")
    var createdOn: String? = null,
    @Json(name = "deleteData")
    var deleteData: Boolean = false,
    @Json(name = "forceUpdate")
    var forceUpdate: Boolean = false,
    @Json(name = "isActive")
    var isActive: Boolean = false,
    @Json(name = "logoutUser")
    var logoutUser: Boolean = false,
    var isLatest: Boolean = false,
    @Json(name = "lastUpdatedOn")
    var lastUpdatedOn: String? = null
)
