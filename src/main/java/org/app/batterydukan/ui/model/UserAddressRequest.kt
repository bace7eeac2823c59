package org.app.batterydukan.ui.model

import androidx.annotation.Keep

/**
 * The user's address as sent at onboarding and on an address update, and as read back in the
 * user's profile.
 */
@Keep
data class UserAddressRequest(
    var fulladdress1: String? = null,
    var fulladdress2: String? = null,
    var district: String? = null,
    var city: String? = null,
    var state: String? = null,
    var country: String? = null,
    var pincode: String? = null,
    var latitude: String? = null,
    var longitude: String? = null
)
