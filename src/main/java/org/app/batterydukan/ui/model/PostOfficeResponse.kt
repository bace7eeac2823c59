package org.app.batterydukan.ui.model

import androidx.annotation.Keep

/**
 * Property names like Name and DeliveryStatus are the JSON keys themselves, so their
 * capitalisation must not change; every field may be null.
 */
@Keep
data class PostOfficeResponse(var Name:String?=null
,var Description:String?=null
, var branchType  :String?=null
, var DeliveryStatus  :String?=null
, var Taluk  :String?=null
, var Circle  :String?=null
, var District  :String?=null
, var Division  :String?=null
, var Region  :String?=null
, var State  :String?=null
, var Country  :String?=null

)
