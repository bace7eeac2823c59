/*
 * Shows filtered product results in one activity: onCreate sets the layout, and the
 * ProgressDisplay methods toggle that layout's progress bar so that hosted fragments can signal
 * loading. Both lookups need setContentView to have run, because findViewById returns null before
 * that and the non-null ProgressBar type would then throw.
 */
package org.app.batterydukan.ui.main.product.productResultByFilter

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import dagger.android.support.DaggerAppCompatActivity
import app.helpers.ProgressDisplay
import org.app.batterydukan.R
import org.app.batterydukan.ui.main.home.searchProduct.ProductDetailsFragment

class ProductResultByFilterActivity : DaggerAppCompatActivity(),
    ProductTypeSearchResultFragment.OnFragmentInteractionListener,
    ProductDetailsFragment.ProductDetailsListener,
    ProgressDisplay {

    override fun showProgress() {
        val progressBar: ProgressBar=findViewById(R.id.progressBar);
        progressBar.visibility= View.VISIBLE;
    }

    override fun hideProgress() {
        val progressBar: ProgressBar=findViewById(R.id.progressBar);
        // GONE, unlike INVISIBLE, also frees the space the bar took in the layout.
        progressBar.visibility= View.GONE;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_result_by_filter)
    }

}
