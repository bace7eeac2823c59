/*
 * Wraps a status code and optional message around one company profile, which may be null.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class CompanyProfileResponse(
    var status: Int,
    var message:String? = null,
    var profile: CompanyProfile?=null
)
