/*
 * Groups five nullable strings describing the app version and the device, each defaulting to null.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class DeviceInfo(
    var appVersion: String? = null,
    var deviceModel: String? = null,
    var deviceVersion: String? = null,
    var deviceOS: String? = null,
    var deviceNetwork: String? = null,
)
