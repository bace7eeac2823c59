/*
 * Gathers optional filter criteria as name lists per dimension, plus paired low and high bounds
 * for warranty, four price kinds and current capacity; every field is mutable and defaults to
 * null.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class FilterRequest(
        var groupIds: List<String>? = null,
    var brandName: List<String>? = null,
    var modelBrand: List<String>? = null,
    var typeName: List<String>? = null,
    var categoryName: List<String>? = null,
    var subcategoryName: List<String>? = null,
    var segmentName: List<String>? = null,
    var schemeName: List<String>? = null,
    var oemBrand: List<String>? = null,
    var oemModel: List<String>? = null,
    var lowWarranty: String? = null,
    var highWarranty: String? = null,
    var lowDp: String? = null,
    var highDp: String? = null,
    var lowMop: String? = null,
    var highMop: String? = null,
    var lowMrp: String? = null,
    var highMrp: String? = null,
    var lowNlc: String? = null,
    var highNlc: String? = null,
    var lowCurrentCapacity: Int? = null,
    var highCurrentCapacity: Int? = null,
)
