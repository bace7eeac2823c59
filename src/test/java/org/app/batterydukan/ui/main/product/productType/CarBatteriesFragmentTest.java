package org.app.batterydukan.ui.main.product.productType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.main.home.HomeActivity;
import org.app.batterydukan.ui.main.product.smartBatteryFinder.SmartBatteryFinderViewModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.StandIn;

/**
 * Job 10: the drawer's batteries by brand lists the brands, and a brand lists its battery models, one
 * of which can be chosen at a time; Back returns to the brands, and from there leaves as Home's tabs
 * do.
 */
@RunWith(RobolectricTestRunner.class)
public class CarBatteriesFragmentTest {

    /** The background of the model card in the list's row. */
    private static int card(RecyclerView models, int position) {
        return shadowOf(StandIn.row(models, position).findViewById(R.id.cl_battery_model).getBackground()).getCreatedFromResId();
    }

    private static void tap(RecyclerView models, int position) {
        StandIn.row(models, position).findViewById(R.id.cl_battery_model).performClick();
    }

    @Test
    public void aBrandListsItsBatteryModels() throws Exception {
        StandIn.signIn("9000000004");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.batteries_drawer_item).performClick();
        StandIn.waitFor("the brands", () -> home.findViewById(R.id.tv_product_type) != null
                && ((RecyclerView) home.findViewById(R.id.recyclerView)).getAdapter() != null);
        RecyclerView brands = home.findViewById(R.id.recyclerView);
        assertEquals(4, brands.getAdapter().getItemCount());

        Fragment brandsScreen = home.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment();
        StandIn.row(brands, 3).performClick();
        StandIn.waitFor("Sunvolt's models", () -> home.findViewById(R.id.tv_brand_name) != null
                && ((RecyclerView) home.findViewById(R.id.recyclerView)).getAdapter() != null);
        assertEquals("Sunvolt Battery", ((TextView) home.findViewById(R.id.tv_brand_name)).getText().toString());
        RecyclerView models = home.findViewById(R.id.recyclerView);
        assertEquals(4, models.getAdapter().getItemCount());
        // The brands screen, out of view, no longer hears its list's answers.
        assertFalse(new ViewModelProvider(brandsScreen).get(SmartBatteryFinderViewModel.class).getProductBrands().hasObservers());

        // Choosing a model, then another, then the first again leaves the first one chosen.
        tap(models, 0);
        tap(models, 1);
        tap(models, 0);
        StandIn.waitForFrames("the first model chosen", () -> card(models, 0) == R.drawable.selected_battery_model);
        assertEquals(R.drawable.drop_down_bg, card(models, 1));
        // Tapped once more it is let go, and stays so when the list is drawn again.
        tap(models, 0);
        models.getAdapter().notifyDataSetChanged();
        StandIn.waitForFrames("the list drawn again", () -> !models.isLayoutRequested());
        assertEquals(R.drawable.drop_down_bg, card(models, 0));

        home.onBackPressed();
        StandIn.waitForFrames("the brands again", () -> home.findViewById(R.id.tv_brand_name) == null
                && home.findViewById(R.id.tv_product_type) != null);
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
