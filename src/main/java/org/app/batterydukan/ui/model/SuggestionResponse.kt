/*
 * Carries one page of suggested users with paging fields for page number, size, totals and
 * first/last flags.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

/**
 * No field has a default value, so every value must be supplied.
 */
@Keep
data class SuggestionResponse(
    var content: List<NetworkUserResponse>,
    var pageable: Pageable,
    var last: Boolean,
    var totalPages: Int,
    var totalElements: Int,
    var numberOfElements: Int,
    var sort: Sort,
    var first: Boolean,
    var size: Int,
    var number: Int
)
