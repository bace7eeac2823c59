package org.app.batterydukan.ui.main.product.productType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.main.home.HomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.StandIn;

/**
 * Job 10: the drawer's batteries by brand lists the brands, and a brand lists its battery models; Back
 * returns to the brands, and from there leaves as Home's tabs do.
 */
@RunWith(RobolectricTestRunner.class)
public class CarBatteriesFragmentTest {

    @Test
    public void aBrandListsItsBatteryModels() throws Exception {
        StandIn.signIn("9000000004");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Opens batteries by brand from the drawer.
        home.findViewById(R.id.batteries_drawer_item).performClick();
        // Both the header and the list adapter must exist before the brand count is read.
        StandIn.waitFor("the brands", () -> home.findViewById(R.id.tv_product_type) != null
                && ((RecyclerView) home.findViewById(R.id.recyclerView)).getAdapter() != null);
        RecyclerView brands = home.findViewById(R.id.recyclerView);
        assertEquals(4, brands.getAdapter().getItemCount());

        // Row 3, the last of the four brands, is Sunvolt.
        StandIn.row(brands, 3).performClick();
        StandIn.waitFor("Sunvolt's models", () -> home.findViewById(R.id.tv_brand_name) != null
                && ((RecyclerView) home.findViewById(R.id.recyclerView)).getAdapter() != null);
        assertEquals("Sunvolt Battery", ((TextView) home.findViewById(R.id.tv_brand_name)).getText().toString());
        assertEquals(4, ((RecyclerView) home.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // The first Back returns to the brands inside Home and leaves the activity running.
        home.onBackPressed();
        StandIn.waitForFrames("the brands again", () -> home.findViewById(R.id.tv_brand_name) == null
                && home.findViewById(R.id.tv_product_type) != null);
        assertFalse(home.isFinishing());
        // From the brands, a second Back finishes Home, as Home's tabs do.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
