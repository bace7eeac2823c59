/*
 * Carries one type record mapped by Moshi; every field defaults to null, so a missing JSON key
 * stays null.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

import com.squareup.moshi.Json

/**
 * Kotlin description maps to JSON key typeDescription.
 */
@Keep
data class Type(
    @Json(name = "typeId")
    var typeId: String? = null,

    @Json(name = "typeName")
    var typeName: String? = null,

    @Json(name = "position")
    var position: String? = null,

    @Json(name = "typeDescription")
    var description: String? = null,

    @Json(name = "inActive")
    var inActive: Boolean? = null,

    @Json(name = "createdOn")
    var createdOn: String? = null,

    @Json(name = "lastUpdatedOn")
    var lastUpdatedOn: String? = null
)
