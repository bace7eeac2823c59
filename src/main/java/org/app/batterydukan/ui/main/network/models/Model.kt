/*
 * Invoice record of nullable strings, including the sell-in date and stock number, kept by @Keep.
 */
package org.app.batterydukan.ui.main.network.models

import androidx.annotation.Keep

@Keep
data class Model(
    var invoiceNo: String?,
    var srNo: String?,
    var sellInDate: String?,
    var inStockNumber: String?
)
