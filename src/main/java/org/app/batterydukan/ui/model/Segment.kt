/*
 * Describes one segment with its brands, name, description, position, icon and active flag.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

/**
 * Only isActive has no default, so every construction must supply it.
 */
@Keep
data class Segment(
    var SegmentBrand: MutableList<SegmentBrand>? = null,
    var segmentDesc: String? = null,
    var segmentPosition: String? = null,
    var id: String? = null,
    var segmentName: String? = null,
    var isActive: Boolean,
    var segmentIcon: String? = null
)
