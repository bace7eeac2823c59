/*
 * Tests the toolbar search. Each test opens search from Home's icon and builds
 * SearchProductActivity from the intent Home recorded. Typing sets the search box text and
 * advances the main looper by 500 ms, so callbacks posted for that span run. Results are read both
 * from the RecyclerView and from the fragment's getProducts list. The tests check that paging,
 * recreating the view and repeating a query do not add the same product twice. The detail screen
 * is built from the intent a row click records.
 */
package org.app.batterydukan.ui.main.home.searchProduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.main.home.HomeActivity;
import org.app.batterydukan.ui.model.ProductResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.StandIn;

/**
 * Job 7: the toolbar search lists the products matching the typed text, each once, and a tap
 * opens the product's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchProductFragmentTest {

    /**
     * The next started activity is consumed here, so later intents read from Home would not
     * include the search launch.
     */
    private static SearchProductActivity openSearch() throws Exception {
        StandIn.signIn("9000000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.iv_search).performClick();
        return Robolectric.buildActivity(SearchProductActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static void type(SearchProductActivity search, String text) {
        ((EditText) search.findViewById(R.id.et_search)).setText(text);
        // idleFor moves Robolectric's clock, running delayed main-looper work due within half a
        // second of the text change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Searches "voltmax"; the search fragment, once its list shows the products. */
    private static SearchProductFragment listVoltmax(SearchProductActivity search) {
        type(search, "voltmax");
        RecyclerView list = search.findViewById(R.id.product_recyclerView);
        StandIn.waitFor("the products", () -> list.getAdapter() != null);
        // Relies on the search fragment being the first in the activity's fragment manager.
        return (SearchProductFragment) search.getSupportFragmentManager().getFragments().get(0);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void aQueryListsEachMatchingProductOnceAndOpensItsDetail() throws Exception {
        SearchProductActivity search = openSearch();
        // Counts how often page 1 of size 20 was served before typing, so the wait below detects a
        // new request rather than an old one.
        int nextPages = StandIn.served("size=20&page=1&");
        type(search, "voltmax");
        RecyclerView list = search.findViewById(R.id.product_recyclerView);
        StandIn.waitFor("the products", () -> list.getAdapter() != null);
        SearchProductFragment fragment = (SearchProductFragment) search.getSupportFragmentManager().getFragments().get(0);
        // Asking for row 5, the last of the six, is followed by waiting for a fresh page-1
        // request.
        StandIn.row(list, 5);
        StandIn.waitFor("the next page", () -> StandIn.served("size=20&page=1&") > nextPages);
        // A half-second wall-clock wait gives the page-1 answer time to be applied before the list
        // is counted.
        long answered = System.currentTimeMillis() + 500;
        StandIn.waitFor("its answer", () -> System.currentTimeMillis() > answered);
        // Six products with six distinct primary names means the next page added no product
        // already listed.
        Set<String> names = fragment.getProducts().stream().map(p -> p.getPrimaryName()).collect(Collectors.toSet());
        assertEquals(6, fragment.getProducts().size());
        assertEquals(6, names.size());

        StandIn.row(list, 0).performClick();
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        View shown = detail.getWindow().getDecorView();
        // The expected texts keep the screen's double space between label and value.
        assertEquals("Voltmax  VX35L", text(shown, R.id.tv_brand_model));
        assertEquals("Capacity:  35 Ah", text(shown, R.id.tv_capacity));
        assertEquals("Warranty:  48 Months", text(shown, R.id.tv_warranty));
        assertEquals("₹4100", text(shown, R.id.tv_mrp_value));
        assertEquals("₹3450", text(shown, R.id.tv_dp_value));
    }

    @Test
    public void aQueryMatchingNothingShowsTheEmptyState() throws Exception {
        SearchProductActivity search = openSearch();
        type(search, "sunvolt");
        RecyclerView list = search.findViewById(R.id.product_recyclerView);
        // The list is first made non-empty, so the empty state that follows is a change caused by
        // the second query.
        StandIn.waitFor("the products", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        type(search, "no such battery");
        StandIn.waitFor("the empty state", () -> search.findViewById(R.id.tv_no_result).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aShownViewOrARepeatedQueryListsEachProductOnce() throws Exception {
        SearchProductActivity search = openSearch();
        SearchProductFragment fragment = listVoltmax(search);
        FragmentManager fragments = search.getSupportFragmentManager();
        // The view is created again, as on a return from the back stack.
        fragments.beginTransaction().detach(fragment).commitNow();
        fragments.beginTransaction().attach(fragment).commitNow();
        assertEquals(6, fragment.getProducts().size());

        // A trailing space changes the box's text so the search runs again. After a one-second
        // wait the count must still be six.
        type(search, "voltmax ");
        long answered = System.currentTimeMillis() + 1000;
        StandIn.waitFor("any answer", () -> System.currentTimeMillis() > answered);
        assertEquals(6, fragment.getProducts().size());
    }

    @Test
    public void aProductMissingItsDetailsIsListedAndOpened() throws Exception {
        SearchProductActivity search = openSearch();
        SearchProductFragment fragment = listVoltmax(search);
        RecyclerView list = search.findViewById(R.id.product_recyclerView);
        // A bundled drawable's resource URI gives every row an image that loads without a network.
        String image = "android.resource://" + search.getPackageName() + "/" + R.drawable.ic_like;
        // Each row first gets an image drawn. The null drawable checked below then shows that a
        // rebind clears the old image, not that it never loaded.
        fragment.getProducts().forEach(shown -> shown.setProductImg(image));
        list.getAdapter().notifyDataSetChanged();
        ImageView image0 = StandIn.row(list, 0).findViewById(R.id.iv_product_image);
        StandIn.waitForFrames("the image", () -> image0.getDrawable() != null);
        // The first product comes without image, models, capacity and prices.
        ProductResult product = fragment.getProducts().get(0);
        // Strips the first product of image, models, properties and prices to check that binding
        // copes with each one missing.
        product.setProductImg(null);
        product.setProductModels(List.of());
        product.setProductProperties(null);
        product.setProductPricings(List.of());
        list.getAdapter().notifyDataSetChanged();
        View row = StandIn.row(list, 0);
        // Missing capacity and price show as empty text instead of failing the bind.
        assertEquals("", text(row, R.id.tv_capacity));
        assertEquals("", text(row, R.id.tv_mrp_value));
        assertNull(((ImageView) row.findViewById(R.id.iv_product_image)).getDrawable());

        row.performClick();
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        // The detail screen still opens and shows the warranty for the stripped product.
        assertEquals("Warranty:  48 Months", text(detail.getWindow().getDecorView(), R.id.tv_warranty));
    }
}
