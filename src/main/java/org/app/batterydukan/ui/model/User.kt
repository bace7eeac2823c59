package org.app.batterydukan.ui.model

import androidx.annotation.Keep

import f.o.a.f_2

/**
 * userId is private, yet the data class equals, hashCode and toString still include it. lock,
 * delete and approved default to false. The lists default to null rather than empty, so callers
 * must handle null.
 */
@Keep
data class User(
    @f_2(name = "id")
    private var userId: String? = null,

    @f_2(name = "name")
    var name: String? = null,
    @f_2(name = "email")
    var email: String? = null,
    @f_2(name = "contactNumber")
    var contactNumber: String? = null,
    @f_2(name = "userType")
    var userType: String? = null,
    @f_2(name = "userTypeId")
    var userTypeId: String? = null,
    @f_2(name = "approved")
    var approved: Boolean = false,
    @f_2(name = "lock")
    var lock: Boolean = false,
    @f_2(name = "delete")
    var delete: Boolean = false,
    @f_2(name = "groups")
    var groups: List<UserGroups>? = null,
    @f_2(name = "address")
    var address: UserAddressRequest? = null,

    @f_2(name = "subscriptions")
    var subscriptions: List<Subscriptions>? = null,
    @f_2(name = "profileStrength")
    var profileStrength: ProfileStrength? = null,

    @f_2(name = "industries")
    var industries: List<UserIndustry>? = null

)
