/*
 * Walks the smart battery finder from Home to its results, building each screen in turn from the
 * intent the previous one started, since the test starts activities itself. Step 1's three product
 * types are chosen, let go, redrawn and chosen again. Step 2 then picks the make Maruti and the
 * model Swift. Next must carry "Swift" as filterOemmodels, and the results screen must list two
 * batteries. Every wait pumps the main looper through StandIn, so each check runs only after the
 * app's callbacks have arrived.
 */
package org.app.batterydukan.ui.main.product.smartBatteryFinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.main.home.HomeActivity;
import org.app.batterydukan.ui.main.product.productResultByFilter.ProductResultByFilterActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testing.StandIn;

/**
 * Job 9: a product type tapped on Home opens the finder; step 1 lists the product types, one of
 * which is chosen (a second tap lets it go), step 2 the vehicle makes for the type and the models
 * for the make, and Next lists the batteries that fit.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartBatteryFinderTest {

    /**
     * Waits until the spinner has at least one item, then selects the last position whose item
     * equals the text. The comparison uses equals on the adapter's own item objects, so it matches
     * only when those items are the strings shown.
     */
    private static void choose(Spinner spinner, String item) {
        StandIn.waitForFrames(item + " listed", () -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > 0);
        int at = -1;
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (item.equals(spinner.getAdapter().getItem(i))) at = i;
        }
        spinner.setSelection(at);
    }

    @Test
    public void theFinderListsTheBatteriesThatFitAVehicle() throws Exception {
        StandIn.signIn("9000000002");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView segments = home.findViewById(R.id.segments_recyclerView);
        StandIn.waitFor("the product types", () -> segments.getAdapter() != null);
        StandIn.row(segments, 0).performClick();
        SmartBatterFinderActivity finder = Robolectric.buildActivity(SmartBatterFinderActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        RecyclerView types = finder.findViewById(R.id.recyclerView);
        StandIn.waitFor("step 1's product types", () -> types.getAdapter() != null);
        assertEquals(3, types.getAdapter().getItemCount());
        // A type chosen and let go stays so when the list is drawn again.
        StandIn.row(types, 0).findViewById(R.id.cl_card_bg).performClick();
        // The second tap on the same card lets the choice go.
        StandIn.row(types, 0).findViewById(R.id.cl_card_bg).performClick();
        // Rebinding every row checks that the let-go state survives a redraw; the null background
        // asserted next is how an unchosen card looks.
        types.getAdapter().notifyDataSetChanged();
        StandIn.waitForFrames("the types drawn again", () -> !types.isLayoutRequested());
        assertNull(StandIn.row(types, 0).findViewById(R.id.cl_card_bg).getBackground());
        // The type is chosen again so that step 2 opens with it, as the product type spinner's
        // "Four Wheeler Batteries" shows.
        StandIn.row(types, 0).findViewById(R.id.cl_card_bg).performClick();
        finder.findViewById(R.id.next_view).performClick();

        StandIn.waitForFrames("step 2", () -> finder.findViewById(R.id.brand_spinner) != null);
        assertEquals("Four Wheeler Batteries", ((Spinner) finder.findViewById(R.id.product_type_spinner)).getSelectedItem());
        Spinner models = finder.findViewById(R.id.models_spinner);
        // Waiting for the first make's models before choosing Maruti means the later wait for
        // "Alto" sees Maruti's list replace them.
        StandIn.waitForFrames("the first make's models", () -> models.getAdapter() != null);
        choose(finder.findViewById(R.id.brand_spinner), "Maruti");
        StandIn.waitForFrames("Maruti's models", () -> models.getAdapter().getItem(0).equals("Alto"));
        choose(models, "Swift");
        finder.findViewById(R.id.next_view).performClick();

        // Robolectric records started activities instead of launching them, so the results screen
        // is built from this recorded intent.
        Intent fitting = shadowOf(finder).getNextStartedActivity();
        assertEquals("Swift", fitting.getStringExtra("filterOemmodels"));
        ActivityController<ProductResultByFilterActivity> results = Robolectric.buildActivity(
                ProductResultByFilterActivity.class, fitting).setup();
        RecyclerView batteries = results.get().findViewById(R.id.recyclerView);
        StandIn.waitFor("the batteries that fit", () -> batteries.getAdapter() != null);
        assertEquals(2, batteries.getAdapter().getItemCount());
        results.destroy();
    }
}
