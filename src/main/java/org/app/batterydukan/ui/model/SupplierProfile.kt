/*
 * Describes a supplier: linked user, brands, role type, name, GST number, business card image URL
 * and description.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

/**
 * Every field is nullable and defaults to null.
 */
@Keep
data class SupplierProfile(
    var supplierProfileId: String? = null,
    var userId: UserIdModel? = null,
    var brandId: List<BrandId>? = null,
    var typeRoleId: TypeRoleIdModel? = null,
    var firstName: String? = null,
    var gstNumber: String? = null,
    var businessCardImgUrl: String? = null,
    var bizDesc: String? = null
)
