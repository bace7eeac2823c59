package org.app.batterydukan.ui.main.product.productResultByFilter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.filter.adapter.FilterValueCheckAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.main.home.searchProduct.ProductDetailActivity;
import org.app.batterydukan.ui.model.FilterValue;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import testing.StandIn;

/**
 * Job 8: products by filter, narrowed and widened through the filter sheet's chips and paged;
 * the sheet offers the facets of the screen's product type, and its ranges include their bounds.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductTypeSearchResultFragmentTest {

    /**
     * Every screen opened is kept here and destroyed after the test, including tests that open
     * more than one.
     */
    private final List<ActivityController<ProductResultByFilterActivity>> screens = new ArrayList<>();

    @After
    public void leaveTheScreens() {
        screens.forEach(ActivityController::destroy);
    }

    private ProductResultByFilterActivity open(String extra, String value, String... groupIds) throws Exception {
        // Signed in before the screen is built, so its first loads run as this user.
        StandIn.signIn("9000000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductResultByFilterActivity.class)
                .putExtra(extra, value).putStringArrayListExtra("groupIds", new ArrayList<>(List.of(groupIds)));
        screens.add(Robolectric.buildActivity(ProductResultByFilterActivity.class, intent).setup());
        ProductResultByFilterActivity screen = screens.get(screens.size() - 1).get();
        ProductTypeSearchResultFragment fragment = fragment(screen);
        // The filter sheet is built from these facets, so none can be opened before they arrive.
        StandIn.waitFor("the facets", () -> !fragment.getFilterTypeValues().isEmpty());
        return screen;
    }

    private static ProductTypeSearchResultFragment fragment(ProductResultByFilterActivity screen) {
        // This assumes the results fragment is the activity's first fragment.
        return (ProductTypeSearchResultFragment) screen.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Returns the count so it can be used as a row index, as in the paging step.
     */
    private static int shown(ProductResultByFilterActivity screen, int count) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        StandIn.waitFor(count + " products", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return count;
    }

    /** Opens the filter sheet on a facet and returns the sheet and the facet's values. */
    private static Dialog sheet(ProductTypeSearchResultFragment fragment, String facet) {
        fragment.requireView().findViewById(R.id.iv_filter).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        facet(fragment, sheet, facet);
        return sheet;
    }

    private static void facet(ProductTypeSearchResultFragment fragment, Dialog sheet, String facet) {
        List<String> facets = fragment.getFilterTypeValues().stream().map(FilterValue::getFilterName).collect(Collectors.toList());
        // A facet's row in the sheet is its position in the fragment's facet list.
        StandIn.row(sheet.findViewById(R.id.rv_filter_type), facets.indexOf(facet)).performClick();
    }

    private static List<String> values(Dialog sheet) {
        RecyclerView values = sheet.findViewById(R.id.rv_filter_value);
        return ((FilterValueCheckAdapter) values.getAdapter()).valuesList.stream().map(FilterValue::getFilterName)
                .collect(Collectors.toList());
    }

    /**
     * The value index is the row's position in the sheet's value list.
     */
    private static void apply(Dialog sheet, int value) {
        StandIn.row(sheet.findViewById(R.id.rv_filter_value), value).findViewById(R.id.cb_filter_value).performClick();
        sheet.findViewById(R.id.iv_apply).performClick();
    }

    @Test
    public void chipsNarrowAndWidenThePagedProducts() throws Exception {
        ProductResultByFilterActivity screen = open("filterBrand", "Voltmax", "111", "112");
        ProductTypeSearchResultFragment fragment = fragment(screen);
        shown(screen, 6);
        RecyclerView chips = screen.findViewById(R.id.filter_recyclerView);
        // Before any filter is applied, one chip stands for the brand given in the intent.
        assertEquals(1, chips.getAdapter().getItemCount());

        Dialog sheet = sheet(fragment, "Filter by Product Categories");
        assertEquals(List.of("Automotive", "Power Backup"), values(sheet));
        // Ticking Automotive adds a second chip and narrows the list from 6 products to 5.
        apply(sheet, 0);
        assertEquals(2, chips.getAdapter().getItemCount());
        shown(screen, 5);
        // Lets about a second of frames run before the chip is removed.
        long read = System.currentTimeMillis() + 1000;
        StandIn.waitForFrames("the list read to its end", () -> System.currentTimeMillis() > read);

        // Removing the first chip widens the list. The first page shows 10 products, and reaching
        // row 9 loads the 11th.
        StandIn.row(chips, 0).findViewById(R.id.iv_remove_filter).performClick();
        StandIn.row(screen.findViewById(R.id.recyclerView), shown(screen, 10) - 1);
        shown(screen, 11);

        // Tapping a product opens its detail screen.
        StandIn.row(screen.findViewById(R.id.recyclerView), 0).performClick();
        assertEquals(ProductDetailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void valuesTickedUnderTwoFacetsAreBothApplied() throws Exception {
        ProductResultByFilterActivity screen = open("filterType", "Four Wheeler Batteries", "111", "112");
        ProductTypeSearchResultFragment fragment = fragment(screen);
        shown(screen, 6);
        Dialog sheet = sheet(fragment, "Filter by Brands");
        // A value ticked under one facet stays ticked after switching facets, and Apply then
        // applies both.
        StandIn.row(sheet.findViewById(R.id.rv_filter_value), values(sheet).indexOf("Voltmax"))
                .findViewById(R.id.cb_filter_value).performClick();
        // Switches the open sheet to the segments facet before SUV is ticked and applied.
        facet(fragment, sheet, "Filter by Product Segments");
        apply(sheet, values(sheet).indexOf("SUV"));
        // Three Voltmax batteries and three SUV ones; one is both.
        shown(screen, 1);
    }

    @Test
    public void eachProductTypeHasItsOwnFacets() throws Exception {
        // Two screens are open at once, and each shows only its own product type's brands.
        ProductTypeSearchResultFragment cars = fragment(open("filterType", "Four Wheeler Batteries", "111", "112"));
        assertEquals(List.of("Voltmax", "Ampere One", "Powerline"), values(sheet(cars, "Filter by Brands")));
        ProductTypeSearchResultFragment inverters = fragment(open("filterType", "Inverter Batteries", "111", "112"));
        assertEquals(List.of("Voltmax", "Powerline", "Sunvolt"), values(sheet(inverters, "Filter by Brands")));
    }

    @Test
    public void rangeFiltersIncludeTheirBounds() throws Exception {
        ProductResultByFilterActivity screen = open("filterType", "Four Wheeler Batteries", "111", "112");
        shown(screen, 6);
        Dialog sheet = sheet(fragment(screen), "Filter by DP");
        List<String> ranges = values(sheet);
        // Ranges include both bounds: the lowest range matches 2 products and the highest matches
        // 1.
        assertEquals("DP:  ₹3450 - 4737", ranges.get(0));
        apply(sheet, 0);
        shown(screen, 2);

        // The range count is read from the first sheet, so the reopened sheet must list the same
        // ranges even after the products were narrowed.
        sheet = sheet(fragment(screen), "Filter by DP");
        assertEquals("DP:  ₹7314 - 8600", values(sheet).get(ranges.size() - 1));
        apply(sheet, ranges.size() - 1);
        shown(screen, 1);
    }
}
