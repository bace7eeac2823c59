/*
 * Tests products by filter. Each test opens ProductResultByFilterActivity with an intent carrying
 * one filter extra and a list of group ids, then waits until the fragment has loaded its facets.
 * It then drives the filter sheet: a facet row is picked in the type list, values are ticked in
 * the value list, and the apply icon applies them. Applied values show as chips. Product counts
 * are checked by waiting until the list's adapter holds an exact number of rows. Controllers are
 * collected in `screens` and destroyed after each test; a test that needs a screen gone earlier
 * removes it from the list itself.
 */
package org.app.batterydukan.ui.main.product.productResultByFilter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.filter.adapter.FilterValueCheckAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.main.home.searchProduct.ProductDetailActivity;
import org.app.batterydukan.ui.model.FilterValue;
import org.app.batterydukan.ui.model.ProductPriceToBeShow;
import org.app.batterydukan.ui.model.ProductResult;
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
 * the sheet offers the facets of the screen's product type, and its ranges include their bounds;
 * what is unticked in it, or was chosen on an earlier screen, is not applied.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductTypeSearchResultFragmentTest {

    private final List<ActivityController<ProductResultByFilterActivity>> screens = new ArrayList<>();

    @After
    public void leaveTheScreens() {
        // Destroys every controller still listed, so no activity outlives its test.
        screens.forEach(ActivityController::destroy);
    }

    /**
     * The caller chooses which extra carries the value. The group ids go in as a string array list
     * under "groupIds".
     */
    private ProductResultByFilterActivity open(String extra, String value, String... groupIds) throws Exception {
        StandIn.signIn("9000000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductResultByFilterActivity.class)
                .putExtra(extra, value).putStringArrayListExtra("groupIds", new ArrayList<>(List.of(groupIds)));
        screens.add(Robolectric.buildActivity(ProductResultByFilterActivity.class, intent).setup());
        ProductResultByFilterActivity screen = screens.get(screens.size() - 1).get();
        ProductTypeSearchResultFragment fragment = fragment(screen);
        // The sheet is built from these facets, so every helper that opens it needs them loaded
        // first.
        StandIn.waitFor("the facets", () -> !fragment.getFilterTypeValues().isEmpty());
        return screen;
    }

    /** The four wheeler batteries' screen, once it shows its six. */
    private ProductResultByFilterActivity cars() throws Exception {
        ProductResultByFilterActivity screen = open("filterType", "Four Wheeler Batteries", "111", "112");
        shown(screen, 6);
        return screen;
    }

    private static ProductTypeSearchResultFragment fragment(ProductResultByFilterActivity screen) {
        return (ProductTypeSearchResultFragment) screen.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Returns the count, so a caller can use it directly to reach the last row.
     */
    private static int shown(ProductResultByFilterActivity screen, int count) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        StandIn.waitFor(count + " products", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return count;
    }

    /** Opens the filter sheet on a facet and returns the sheet and the facet's values. */
    private static Dialog sheet(ProductTypeSearchResultFragment fragment, String facet) {
        // The sheet is taken as the latest dialog shown after the filter icon's click.
        fragment.requireView().findViewById(R.id.iv_filter).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        facet(fragment, sheet, facet);
        return sheet;
    }

    private static void facet(ProductTypeSearchResultFragment fragment, Dialog sheet, String facet) {
        // The facet row index comes from the fragment's facet order, which the sheet's type list
        // is taken to share.
        List<String> facets = fragment.getFilterTypeValues().stream().map(FilterValue::getFilterName).collect(Collectors.toList());
        StandIn.row(sheet.findViewById(R.id.rv_filter_type), facets.indexOf(facet)).performClick();
    }

    private static List<String> values(Dialog sheet) {
        RecyclerView values = sheet.findViewById(R.id.rv_filter_value);
        // Reads the adapter's values list directly, so names come in the order the sheet shows
        // them.
        return ((FilterValueCheckAdapter) values.getAdapter()).valuesList.stream().map(FilterValue::getFilterName)
                .collect(Collectors.toList());
    }

    /**
     * A click toggles the checkbox, so ticking an already ticked value unticks it.
     */
    private static void tick(Dialog sheet, int value) {
        StandIn.row(sheet.findViewById(R.id.rv_filter_value), value).findViewById(R.id.cb_filter_value).performClick();
    }

    /**
     * Its own tick toggles too: on a value already ticked, apply unticks it before applying.
     */
    private static void apply(Dialog sheet, int value) {
        tick(sheet, value);
        sheet.findViewById(R.id.iv_apply).performClick();
    }

    /** Opens the filter sheet on a facet and applies the value of that name. */
    private static void apply(ProductResultByFilterActivity screen, String facet, String value) {
        Dialog sheet = sheet(fragment(screen), facet);
        apply(sheet, values(sheet).indexOf(value));
    }

    private static int chips(ProductResultByFilterActivity screen) {
        return ((RecyclerView) screen.findViewById(R.id.filter_recyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void chipsNarrowAndWidenThePagedProducts() throws Exception {
        ProductResultByFilterActivity screen = open("filterBrand", "Voltmax", "111", "112");
        ProductTypeSearchResultFragment fragment = fragment(screen);
        shown(screen, 6);
        RecyclerView chips = screen.findViewById(R.id.filter_recyclerView);
        // The single chip comes from the brand passed in the intent.
        assertEquals(1, chips.getAdapter().getItemCount());

        Dialog sheet = sheet(fragment, "Filter by Product Categories");
        assertEquals(List.of("Automotive", "Power Backup"), values(sheet));
        // Ticking Automotive adds a second chip and narrows the six products to five.
        apply(sheet, 0);
        assertEquals(2, chips.getAdapter().getItemCount());
        shown(screen, 5);
        // A one-second wait with frames running lets the list settle, so the observer added next
        // counts only later inserts.
        long read = System.currentTimeMillis() + 1000;
        StandIn.waitForFrames("the list read to its end", () -> System.currentTimeMillis() > read);

        List<Integer> inserted = new ArrayList<>();
        ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().registerAdapterDataObserver(
                new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onItemRangeInserted(int from, int count) {
                        inserted.addAll(List.of(from, count));
                    }
                });
        // Removing the first chip widens the list. Reaching row 9, the last of the first ten, is
        // followed by the eleventh row arriving.
        StandIn.row(chips, 0).findViewById(R.id.iv_remove_filter).performClick();
        StandIn.row(screen.findViewById(R.id.recyclerView), shown(screen, 10) - 1);
        shown(screen, 11);
        // The list hears of the first page's ten rows and then of the second page's one.
        StandIn.waitForFrames("the second page's row reported", () -> inserted.size() == 4);
        // The pairs are (start, count): ten rows inserted at 0, then one at 10. The second page is
        // appended rather than replacing the list.
        assertEquals(List.of(0, 10, 10, 1), inserted);

        StandIn.row(screen.findViewById(R.id.recyclerView), 0).performClick();
        assertEquals(ProductDetailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void valuesTickedUnderTwoFacetsAreBothApplied() throws Exception {
        ProductResultByFilterActivity screen = open("filterType", "Four Wheeler Batteries", "111", "112");
        ProductTypeSearchResultFragment fragment = fragment(screen);
        shown(screen, 6);
        // Voltmax stays ticked while the sheet switches to segments, so one apply carries both
        // facets' values.
        Dialog sheet = sheet(fragment, "Filter by Brands");
        StandIn.row(sheet.findViewById(R.id.rv_filter_value), values(sheet).indexOf("Voltmax"))
                .findViewById(R.id.cb_filter_value).performClick();
        facet(fragment, sheet, "Filter by Product Segments");
        apply(sheet, values(sheet).indexOf("SUV"));
        // Three Voltmax batteries and three SUV ones; one is both.
        shown(screen, 1);
    }

    @Test
    public void valuesUntickedInTheSheetAreNoLongerApplied() throws Exception {
        ProductResultByFilterActivity screen = cars();
        ProductTypeSearchResultFragment fragment = fragment(screen);
        Dialog sheet = sheet(fragment, "Filter by Brands");
        // Powerline is ticked under brands, then the sheet switches facet before the Passenger Car
        // value is applied.
        tick(sheet, values(sheet).indexOf("Powerline"));
        facet(fragment, sheet, "Filter by Product Segments");
        apply(sheet, values(sheet).indexOf("Passenger Car"));
        // Powerline makes no passenger car battery.
        StandIn.waitFor("the no product message", () -> screen.findViewById(R.id.tv_no_product).getVisibility() == View.VISIBLE);

        // The sheet opens again on the segments, Passenger Car ticked: it is unticked, and a DP
        // range is ticked and unticked.
        fragment.requireView().findViewById(R.id.iv_filter).performClick();
        sheet = ShadowDialog.getLatestDialog();
        // Unticks Passenger Car.
        tick(sheet, values(sheet).indexOf("Passenger Car"));
        facet(fragment, sheet, "Filter by DP");
        // The tick and then apply's own tick leave the first DP range unticked. Only the screen's
        // type and Powerline remain, hence two chips and one product.
        tick(sheet, 0);
        apply(sheet, 0);
        assertEquals(2, chips(screen));
        shown(screen, 1);
    }

    @Test
    public void aNewScreenDropsTheCapacityChosenOnTheLastOne() throws Exception {
        ProductResultByFilterActivity first = cars();
        // Capacity 0 - 40 narrows the cars to two.
        apply(first, "Filter by Current Capacity", "Capacity: 0 - 40");
        shown(first, 2);
        // The first screen is torn down fully and taken off the list, so @After does not destroy
        // it a second time.
        screens.remove(0).pause().stop().destroy();

        ProductResultByFilterActivity screen = cars();
        // The new screen shows only its type and SUV chips, and three products, so the earlier
        // capacity choice is not carried over.
        apply(screen, "Filter by Product Segments", "SUV");
        assertEquals(2, chips(screen));
        shown(screen, 3);
    }

    @Test
    public void eachRowShowsTheDpAndNlcOfItsOwnBattery() throws Exception {
        ProductResultByFilterActivity screen = cars();
        apply(screen, "Filter by Brands", "Ampere One");
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Asking for the last row makes both Ampere One rows bind, including the one with zero
        // prices.
        StandIn.row(list, shown(screen, 2) - 1);
        // Ampere One's A1-40 has a DP and NLC of 0, which are hidden; once the brand's chip goes,
        // its row is drawn again for another battery.
        StandIn.row(screen.findViewById(R.id.filter_recyclerView), 1).findViewById(R.id.iv_remove_filter).performClick();
        shown(screen, 6);
        List<ProductResult> products = fragment(screen).getProducts();
        for (int i = 0; i < products.size(); i++) {
            View row = StandIn.row(list, i);
            ProductPriceToBeShow price = products.get(i).getProductPricings().get(0);
            // A row's DP must be visible exactly when its first pricing's DP is not "0". The NLC
            // line applies the same rule to the tv_ncl view.
            assertEquals(!price.getDp().getValue().equals("0"), row.findViewById(R.id.tv_dp).getVisibility() == View.VISIBLE);
            assertEquals(!price.getNlc().getValue().equals("0"), row.findViewById(R.id.tv_ncl).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void eachProductTypeHasItsOwnFacets() throws Exception {
        ProductTypeSearchResultFragment cars = fragment(open("filterType", "Four Wheeler Batteries", "111", "112"));
        // The same brands facet lists different values per product type, so facets come from the
        // screen's type and not a shared list.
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
        // ₹3450 is the DP the search test shows for the VX35L, so a battery sits on this range's
        // lower bound and must be counted.
        assertEquals("DP:  ₹3450 - 4737", ranges.get(0));
        apply(sheet, 0);
        shown(screen, 2);

        sheet = sheet(fragment(screen), "Filter by DP");
        // The last range ends at 8600. Applying it must still list one product, checking the upper
        // end.
        assertEquals("DP:  ₹7314 - 8600", values(sheet).get(ranges.size() - 1));
        apply(sheet, ranges.size() - 1);
        shown(screen, 1);
    }
}
