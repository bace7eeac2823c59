/*
 * Bundles four nullable pricing models, one per price kind, all defaulting to null.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class ProductPricings(
	var dpPricing: DPModel? = null,
	var mopPricing: MOPModel? = null,
	var mrpPricing: MRPModel? = null,
	var nlcPricing: NLCModel? = null) {}
