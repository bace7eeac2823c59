/*
 * Describes one brand, with its series list, image, description and sort position; Moshi reads the
 * JSON key id into brandId.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Keep stops code shrinking from renaming or removing these properties; position defaults to 0 and
 * every other field to null.
 */
@Keep
data class BrandModel(
    var status: Int? = null,
    var message: String? = null,

    var category: String? = null,
    var position: Int = 0,
    @Json(name = "id")
    var brandId: String? = null,
    var desc: String? = null,
    var image: String? = null,
    var name: String? = null,
    var series: List<SeriesModel>? = null,
    var active: Boolean? = null
)
