package org.app.batterydukan.ui.main.home.searchProduct

import android.os.Bundle

import org.app.batterydukan.R

/**
 * Hosts the product details screen; it implements ProductDetailsListener because the details
 * fragment throws on attach to any context that does not.
 */
class ProductDetailActivity : g.b.e.a_2(), ProductDetailsFragment.ProductDetailsListener{
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_detail)
    }
}
