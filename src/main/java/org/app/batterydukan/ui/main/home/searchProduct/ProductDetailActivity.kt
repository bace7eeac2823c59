/*
 * Sets the product detail layout as the screen and implements ProductDetailsListener, which
 * ProductDetailsFragment requires of its host in onAttach.
 */
package org.app.batterydukan.ui.main.home.searchProduct

import android.os.Bundle
import dagger.android.support.DaggerAppCompatActivity

import org.app.batterydukan.R

class ProductDetailActivity : DaggerAppCompatActivity(), ProductDetailsFragment.ProductDetailsListener{
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_detail)
    }
}
