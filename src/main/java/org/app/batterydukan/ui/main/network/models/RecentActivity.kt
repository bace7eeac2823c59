package org.app.batterydukan.ui.main.network.models

import androidx.annotation.Keep

/**
 * A data model class
 */

@Keep
data class RecentActivity(
    var productId: String?,
    var productName: String?,
    var purchaseDate: String?, var saleDate: String?,var warrantyDate: String?, var invoiceNo: String?,var mopPrice: String?,var distributor: String?,var status: String?
)
