/*
 * Carries supplier profile fields with a brand list; every property is nullable, mutable and null
 * by default.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class AddSupplierRequest(
    var userId: String? = null,
    var typeRoleId: String? = null,
    var brands: List<BrandId>? = null,
    var firstName: String? = null,
    var gstNumber: String? = null,
    var bizCardImgUrl: String? = null,
    var bizDesc: String? = null
)
