package org.app.batterydukan.ui.model

import androidx.annotation.Keep

/**
 * The user's address as the app keeps it in preferences (SessionStore writes it as JSON); screens
 * copy it into a UserAddressRequest to send it.
 */
@Keep
data class UserAddress(
    var fullAddress1: String? = null,
    var fullAddress2: String? = null,
    var region: String? = null,
    var city: String? = null,
    var state: String? = null,
    var country: String? = null,
    var pinCode: String? = null,
    var latitude: String? = null,
    var longitude: String? = null,
    var latLong: String? = null
)
