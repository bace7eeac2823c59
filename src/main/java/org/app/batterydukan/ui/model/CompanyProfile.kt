/*
 * Holds a user's company profile: linked user, brand and role, plus email, designation, business
 * card image URL and description.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class CompanyProfile(
    var companyProfileId: String? = null,
    var userId: UserIdModel? = null,
    var brand: BrandId? = null,
    var typeRole: TypeRoleIdModel? = null,
    var email: String? = null,
    var designation: String? = null,
    var bizCardImgUrl: String? = null,
    var bizDesc: String? = null
)
