/*
 * Dagger Android injector type for ProductDetailActivity, plus a nested factory interface typed to
 * that same activity class.
 */
package app.di;

import org.app.batterydukan.ui.main.home.searchProduct.ProductDetailActivity;

public interface ProductDetailActivitySubcomponent extends dagger.android.AndroidInjector<ProductDetailActivity> {
    interface ProductDetailActivitySubcomponentBuilder extends dagger.android.AndroidInjector.Factory<ProductDetailActivity> {}

}
