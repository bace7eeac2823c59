/*
 * Holds retailer profile details: outlet, GST number, shop and business-card image URLs, and a
 * description.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

/**
 * Every field is nullable, and userId and typeRoleId hold nested objects.
 */
@Keep
 data class RetailerProfile(
    var retailerProfileId: String? = null,
    var userId: UserIdModel? = null,
    var typeRoleId: TypeRoleIdModel? = null,
    var outletName: String? = null,
    var gstNumber: String? = null,
    var shopPhotoImgUrl: String? = null,
    var bizCardImgUrl: String? = null,
    var bizDesc: String? = null
)
