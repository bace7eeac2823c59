package org.app.batterydukan.ui.model

import androidx.annotation.Keep

/**
 * PostOffice is nullable, so callers must handle a missing list as well as an empty one.
 */
@Keep
data class PostalCodeResponse(var Message: String?=null, var Status:String?=null, var PostOffice:List<PostOfficeResponse>?=null)
