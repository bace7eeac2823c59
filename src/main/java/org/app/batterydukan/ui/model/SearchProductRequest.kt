/*
 * Carries the text to search products by, which must always be given.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class SearchProductRequest(
    var searchString: String
)
