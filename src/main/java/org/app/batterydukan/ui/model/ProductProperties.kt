/*
 * Links an optional id to optional acid-indicator and current-capacity details.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class ProductProperties(
	var id: String? = null,
	var acidIndicator: AcidIndicator? = null,
	var currentCapacity: CurrentCapacity? = null) {}
