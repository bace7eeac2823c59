/*
 * Carries retailer profile fields; every property is nullable, mutable and defaults to null, so an
 * instance can start empty.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class AddRetailerProfileRequest(
    var userId: String? = null,
    var typeRoleId: String? = null,
    var outletName: String? = null,
    var gstNumber: String? = null,
    var bizCardImgUrl: String? = null,
    var bizDesc: String? = null,
    var shopPhotoImgUrl: String? = null
)
