/*
 * Holds one product category with its nested SubCategories list; every field is nullable and
 * defaults to null, so any of them may be absent.
 */
package org.app.batterydukan.ui.model

import androidx.annotation.Keep

@Keep
data class ProductCategories(var id: String? = null,
                             var subcatgory: List<SubCategories>? = null,
                             var isActive: Boolean? = null,
                             var categoryName: String? = null,
                             var categoryPosition: String? = null,
                             var categoryDesc: String? = null,
                             var categoryIcon: String? = null)
