/*
 * Describes one page with its Sort, page size, page number, offset and paged and unpaged flags,
 * all required.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class Pageable(
    var sort: Sort,
    var pageSize: Int,
    var pageNumber: Int,
    var offset: Int,
    var paged: Boolean,
    var unpaged: Boolean
)
