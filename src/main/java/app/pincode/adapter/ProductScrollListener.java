/*
 * Pages the product search list: when the scroll helper asks for more, the page number goes to the
 * fragment's loadPage.
 */
package app.pincode.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.EndlessScrollListener;

import org.app.batterydukan.ui.main.home.searchProduct.SearchProductFragment;

public final class ProductScrollListener extends EndlessScrollListener {
    public final SearchProductFragment fragment;

    public ProductScrollListener(LinearLayoutManager linearLayoutManager, LinearLayoutManager layoutManager, SearchProductFragment searchProductFragment) {
        super(layoutManager);
        this.fragment = searchProductFragment;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        this.fragment.loadPage(page);
    }
}
