/*
 * Holds one subscription's name, description, paid and active flags, start and end date strings
 * and remaining day count.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class Subscriptions(
    @Json(name = "subscriptionId") var subscriptionId: String? = null,
    @Json(name = "subscriptionName") var subscriptionName: String? = null,
    @Json(name = "subscriptionDesc") var subscriptionDesc: String? = null,
    var isPaid: Boolean = false,
    var isActive: Boolean = false,
    var startDate: String? = null,
    var endDate: String? = null,
    var remainingDays: Int
)
