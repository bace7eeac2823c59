/*
 * Holds the name of one brand listed under a segment.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class SegmentBrand(
    var brandName: String? = null
)
