package org.app.batterydukan.ui.model

import androidx.annotation.Keep
import f.o.a.f_2

/**
 * Keep preserves field names; the f_2 name values pin each key to its field name, and every field
 * defaults to null.
 */
@Keep
data class RegisterRequest(

    var name: String? = null,
    var email: String? = null,
    var userImg: String?=null,
    @f_2(name = "contactNumber") var contactNumber:String? = null,
    @f_2(name = "accessToken") var accessToken: String? = null,
    @f_2(name = "refreshToken") var refreshToken: String? = null,
    @f_2(name = "password") var password: String? = null,
    @f_2(name = "gcmToken") var gcmToken : String? = null



) {
}
