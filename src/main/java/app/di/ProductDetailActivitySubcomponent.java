package app.di;

import org.app.batterydukan.ui.main.home.searchProduct.ProductDetailActivity;

public interface ProductDetailActivitySubcomponent extends g.b.a_2<ProductDetailActivity> {
    interface ProductDetailActivitySubcomponentBuilder extends g.b.a_2.a_3<ProductDetailActivity> {}

}
