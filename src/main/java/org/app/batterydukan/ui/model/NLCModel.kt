/*
 * Mutable holder for an optional filter string, a visibility flag (false by default) and a
 * nullable list of LowHighNlcValue entries.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class NLCModel (
    var nlcFilter: String? = null,
    var visible: Boolean = false,
    var nlc: List<LowHighNlcValue>? = null)
