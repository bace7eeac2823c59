/*
 * Holds one service center's profile as mutable, nullable fields that all default to null, so an
 * empty instance can be built.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class ServiceCenterProfile(
    var serviceCenterProfileId : String?=null,
    var  userId: UserIdModel?=null,
    var  brandId: BrandId?=null,
    var  typeRoleId: TypeRoleIdModel?=null,
    var  firmName: String?=null,
    var  gstNumber: String?=null,
    var  photoServiceCenterImgUrl: String?=null,
    var  bizCardImgUrl: String?=null,
    var   bizDesc: String?=null)
