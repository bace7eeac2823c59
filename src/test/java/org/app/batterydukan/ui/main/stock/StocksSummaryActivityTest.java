/*
 * Checks that StocksSummaryActivity is a launcher entry, that its recent list and StocksActivity's
 * nested model lists show the seeded trader's data, and that three buttons start the expected
 * screens. press clicks a button and takes the started intent from Robolectric's queue. Each
 * target activity is then built from that intent, so its extras decide which screen or tab
 * appears.
 */
package org.app.batterydukan.ui.main.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.main.Feed.FeedsFragment;
import org.app.batterydukan.ui.main.home.HomeActivity;
import org.app.batterydukan.ui.main.network.NetworkActivity;
import org.app.batterydukan.ui.main.network.NetworkFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.StandIn;

/**
 * Job 23: the stocks summary, started from the launcher, shows its recent activities, and its
 * buttons open the feed, the network and my stocks.
 */
@RunWith(RobolectricTestRunner.class)
public class StocksSummaryActivityTest {

    private static Intent press(StocksSummaryActivity summary, int button) {
        summary.findViewById(button).performClick();
        // Returns the next queued start, or null if the click started nothing.
        return shadowOf(summary).getNextStartedActivity();
    }

    @Test
    public void summaryShowsItsActivitiesAndOpensWhatItsButtonsName() throws Exception {
        // signIn works only for a seeded number, and the counts below depend on that trader's
        // data.
        StandIn.signIn("9000000003");
        // setPackage limits the query to this app, so the assertion checks its own manifest for a
        // MAIN/LAUNCHER entry.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        assertTrue(entries.stream().anyMatch(e -> e.activityInfo.name.equals(StocksSummaryActivity.class.getName())));

        StocksSummaryActivity summary = Robolectric.buildActivity(StocksSummaryActivity.class).setup().get();
        RecyclerView recent = summary.findViewById(R.id.recentactivities_lv);
        // getChildAt(0) needs the list laid out, which setup() does as it makes the activity
        // visible.
        assertEquals(3, recent.getAdapter().getItemCount());
        assertEquals("123456", ((TextView) recent.getChildAt(0).findViewById(R.id.invoicenumber_tv)).getText().toString());

        // The button with id warranty_iv is the one expected to start StocksActivity.
        Intent myStocks = press(summary, R.id.warranty_iv);
        StocksActivity stocks = Robolectric.buildActivity(StocksActivity.class, myStocks).setup().get();
        RecyclerView models = stocks.findViewById(R.id.model_rv);
        assertEquals(3, models.getAdapter().getItemCount());
        assertEquals("ABKJBDKB", ((TextView) models.getChildAt(0).findViewById(R.id.model_tv)).getText().toString());
        // Each model row holds its own RecyclerView of items; the first model is expected to list
        // 4.
        assertEquals(4, ((RecyclerView) models.getChildAt(0).findViewById(R.id.item_rv)).getAdapter().getItemCount());

        // The intent from purchase_iv must make Home show FeedsFragment in frame_layout instead of
        // its default first tab.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, press(summary, R.id.purchase_iv)).setup().get();
        Fragment feed = home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        assertTrue(String.valueOf(feed), feed instanceof FeedsFragment);

        NetworkActivity network = Robolectric.buildActivity(NetworkActivity.class, press(summary, R.id.sales_iv)).setup().get();
        // Only the first fragment is checked: it must be a NetworkFragment.
        assertTrue(network.getSupportFragmentManager().getFragments().get(0) instanceof NetworkFragment);
    }
}
