/*
 * Carries a status code, a message and four optional profiles, one for each business kind:
 * company, retailer, supplier and service centre.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

/**
 * Only status has no default, so every construction must pass it.
 */
@Keep
data class BusinessProfileResponse(
    var status: Int,
    var message: String? = null,

    // company
    var companyProfile: CompanyProfile? = null,

    //retailer
    var retailerProfile: RetailerProfile? = null,

    //supplier
    var supplierProfile: SupplierProfile? = null,

    //serviceCentre
    var serviceCenterProfile: ServiceCenterProfile? = null

)
