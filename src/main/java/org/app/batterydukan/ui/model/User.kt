/*
 * Holds a user record mapped by Moshi, nesting groups, address, subscriptions, profile strength
 * and industries as typed objects and lists.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

import com.squareup.moshi.Json

/**
 * userId is private to the class and mapped from key id; approved, lock and delete default to
 * false, all other fields to null.
 */
@Keep
data class User(
    @Json(name = "id")
    private var userId: String? = null,

    @Json(name = "name")
    var name: String? = null,
    @Json(name = "email")
    var email: String? = null,
    @Json(name = "contactNumber")
    var contactNumber: String? = null,
    @Json(name = "userType")
    var userType: String? = null,
    @Json(name = "userTypeId")
    var userTypeId: String? = null,
    @Json(name = "approved")
    var approved: Boolean = false,
    @Json(name = "lock")
    var lock: Boolean = false,
    @Json(name = "delete")
    var delete: Boolean = false,
    @Json(name = "groups")
    var groups: List<UserGroups>? = null,
    @Json(name = "address")
    var address: UserAddressRequest? = null,

    @Json(name = "subscriptions")
    var subscriptions: List<Subscriptions>? = null,
    @Json(name = "profileStrength")
    var profileStrength: ProfileStrength? = null,

    @Json(name = "industries")
    var industries: List<UserIndustry>? = null

)
