/*
 * Seven nullable string fields for a company profile, each defaulting to null so that any subset
 * can be set; @Keep stops shrinkers from renaming them.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class AddCompanyProfileRequest (
    var userId: String? = null,
    var brandId: String? = null,
    var typeRoleId: String? = null,
    var email: String? = null,
    var designation: String? = null,
    var bizCardImgUrl: String? = null,
    var bizDesc: String? = null
)
