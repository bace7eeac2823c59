/*
 * Pairs a required status code with an optional message and profile.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class ServiceCenterProfileResponse(
    var status : Int,
    var message : String?=null,
    var profile : ServiceCenterProfile?=null

)
