/*
 * Checks the brand list reached from Home's brand card. The test waits for the profile name so
 * Home has loaded, then opens SeeAllActivity from the intent the click started. It reads
 * BrandAdapter.filteredBrands through shown, which maps each brand to its name in list order.
 * Search text, the sort dialog and a row tap are driven in turn against the same adapter, so
 * filtering and sorting are shown to act on one shared list.
 */
package org.app.batterydukan.ui.main.home.seeAll;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.pincode.BrandAdapter;

import java.util.List;
import java.util.stream.Collectors;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.main.home.HomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testing.StandIn;

/**
 * Job 6: the brands card on Home lists every brand, typing filters them, the sort sheet orders
 * them, and a tap opens the brand's products.
 */
@RunWith(RobolectricTestRunner.class)
public class SeeAllFragmentTest {

    private static List<String> shown(BrandAdapter brands) {
        return brands.filteredBrands.stream().map(b -> b.getBrandName()).collect(Collectors.toList());
    }

    @Test
    public void brandsAreListedFilteredSortedAndOpened() throws Exception {
        StandIn.signIn("9000000003");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView name = home.findViewById(R.id.tv_user_name);
        StandIn.waitFor("the profile", () -> "Kiran Auto Garage".equals(name.getText().toString()));
        home.findViewById(R.id.brand_card).performClick();
        SeeAllActivity seeAll = Robolectric.buildActivity(SeeAllActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        EditText search = seeAll.findViewById(R.id.et_search);
        RecyclerView list = seeAll.findViewById(R.id.see_all_list);
        // The adapter is attached only once the brands arrive, so this wait guards both the cast
        // and the first read.
        StandIn.waitFor("the brands", () -> list.getAdapter() != null);
        BrandAdapter brands = (BrandAdapter) list.getAdapter();
        assertEquals(List.of("Voltmax", "Ampere One", "Powerline", "Sunvolt"), shown(brands));
        search.setText("VOLT");
        // Matching ignores case: "VOLT" keeps the two names that contain "volt", so the item count
        // drops from four to two.
        StandIn.waitFor("the filtered brands", () -> brands.getItemCount() == 2);

        seeAll.findViewById(R.id.iv_sort).performClick();
        // The descending sort is applied while the filter is active, ordering the remaining pair;
        // after the search is cleared, all four names keep that descending order.
        ShadowDialog.getLatestDialog().findViewById(R.id.sort_descending).performClick();
        assertEquals(List.of("Voltmax", "Sunvolt"), shown(brands));
        search.setText("");
        StandIn.waitFor("every brand", () -> brands.getItemCount() == 4);
        assertEquals(List.of("Voltmax", "Sunvolt", "Powerline", "Ampere One"), shown(brands));

        // Row one of the descending list is the second brand in the reversed order, so its tap
        // must start the products screen with that brand's name and its group ids as extras.
        StandIn.row(list, 1).performClick();
        Intent products = shadowOf(seeAll).getNextStartedActivity();
        assertEquals("Sunvolt", products.getStringExtra("filterBrand"));
        assertEquals(List.of("111", "113"), products.getStringArrayListExtra("groupIds"));
    }
}
