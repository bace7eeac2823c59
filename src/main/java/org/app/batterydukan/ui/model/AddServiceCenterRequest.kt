/*
 * Carries service-center profile fields, including a brand list; every property is nullable,
 * mutable and defaults to null, so an instance can start empty.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class AddServiceCenterRequest(
    var userId: String? = null,
    var brands: List<BrandId>? = null,
    var typeRoleId: String? = null,
    var firmName: String? = null,
    var gstNumber: String? = null,
    var bizCardImgUrl: String? = null,
    var photoServiceCenterImgUrl: String? = null,
    var bizDesc: String? = null
)
