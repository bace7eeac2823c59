/*
 * Describes one series; every field is nullable except position, which defaults to zero.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class SeriesModel(
    var seriesId: String? = null,
    var active: Boolean? = null,
    var desc: String? = null,
    var name: String? = null,
    var position: Int = 0
)
