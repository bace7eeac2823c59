/*
 * Moshi maps a JSON reply's status fields and its nested "subscribedUser" object into this
 * immutable model.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class MyNetworkSubscriptionResponse (
    @Json (name = "statusCode")
    val statusCode: String,

    @Json (name = "statusCodeValue")
    val statusCodeValue: Int,

    @Json  (name = "subscribedUser")
    val networkUserResponse: NetworkUserResponse
)
