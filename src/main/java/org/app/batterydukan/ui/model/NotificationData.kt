/*
 * Holds the title, body, media links, product and plan details of a notification as ten required,
 * mutable strings; @Keep stops code shrinking from removing or renaming the class.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class NotificationData(
    var brandName: String,
    var productId: String,
    var productPrimaryName: String,
    var productSecondaryName: String,
    var image: String,
    var video: String,
    var planAmount: String,
    var campaign: String,
    var title: String,
    var body: String
)
