/*
 * Pairs a strength label with its value, both as nullable strings.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class ProfileStrength(

    var strengthText: String?=null,
    var strengthValue: String?=null
) {
}
