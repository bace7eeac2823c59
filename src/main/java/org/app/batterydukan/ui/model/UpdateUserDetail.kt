package org.app.batterydukan.ui.model

import androidx.annotation.Keep

import f.o.a.f_2

/**
 * userId is tagged "id". approved is non-null and defaults to false, so an unset value reads as
 * false, never null.
 */
@Keep
data class UpdateUserDetail(
    @f_2(name = "id")
    var userId: String? = null,

    @f_2(name = "contactNumber")
    var contactNumber: String? = null,
    @f_2(name = "email")
    var email: String? = null,
    @f_2(name = "name")
    var name: String? = null,
    @f_2(name = "approved")
    var approved: Boolean = false,
    @f_2(name = "gcmToken")
    var gcmToken: String? = null
)
