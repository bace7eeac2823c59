/*
 * Moshi model for one post office entry in a postal code lookup.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class PostOfficeResponse(var Name:String?=null
,var Description:String?=null
, var branchType  :String?=null
, var DeliveryStatus  :String?=null
, @Json(name = "Taluk") var taluk  :String?=null
, @Json(name = "Circle") var circle  :String?=null
, @Json(name = "District") var district  :String?=null
, @Json(name = "Division") var division  :String?=null
, var Region  :String?=null
, @Json(name = "State") var state  :String?=null
, @Json(name = "Country") var country  :String?=null

)
