/*
 * Wraps a postal code lookup as Message, Status and a nullable list of post offices.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class PostalCodeResponse(var Message: String?=null, var Status:String?=null, @Json(name = "PostOffice") var postOffice:List<PostOfficeResponse>?=null)
