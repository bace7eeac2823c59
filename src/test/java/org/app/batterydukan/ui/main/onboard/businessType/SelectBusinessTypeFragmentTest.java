/*
 * Tests the business-type onboarding step end to end. It signs up, seeds ShadowPlacesGeocoder with
 * one address and ShadowFusedLocationProviderClient with a nearby last location, grants fine
 * location, and navigates MainActivity to the type step. The fragment is expected to store the
 * geocoded address in the user_address preference. Tapping the second type's checkbox must onboard
 * the user as Distributor with that address, which userOnBackend reads back from the server. Next
 * must then open CompanyOrBrandDetailFragment with matching businessType and typeId arguments.
 */
package org.app.batterydukan.ui.main.onboard.businessType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Address;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.preferences.PreferenceHelper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Locale;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.main.onboard.MainActivity;
import org.app.batterydukan.ui.main.onboard.businessDetail.CompanyOrBrandDetailFragment;
import org.app.batterydukan.ui.model.User;
import org.app.batterydukan.ui.model.UserAddressRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.host.ShadowFusedLocationProviderClient;
import stubs.host.ShadowPlacesGeocoder;
import testing.StandIn;

/**
 * Job 3: the location gives the shop's address; choosing a business type onboards the user with it,
 * and Next opens the business details for that type.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectBusinessTypeFragmentTest {

    /**
     * Wraps the checked IOException in UncheckedIOException, so callers, including the waitFor
     * conditions below, need not declare it.
     */
    private static User userOnBackend(PreferenceHelper session, String userId) {
        try {
            return StandIn.api().getUserDetails(session.getAccessToken(), userId, "", true, true, true, true, false)
                    .execute().body().getUser();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void locationAndChosenTypeOnboardTheUser() throws Exception {
        String userId = StandIn.signUp("9876500011", "Vijay Cells", "vijay@example.com");
        Address shop = new Address(Locale.ENGLISH);
        shop.setLatitude(18.5308);
        shop.setLongitude(73.8475);
        shop.setAddressLine(0, "21 FC Road, Shivajinagar, Pune, Maharashtra 411004, India");
        shop.setLocality("Pune");
        shop.setSubAdminArea("Pune");
        shop.setAdminArea("Maharashtra");
        shop.setCountryName("India");
        shop.setPostalCode("411004");
        ShadowPlacesGeocoder.addPlace(shop);
        ShadowFusedLocationProviderClient.setLastLocation(18.5310, 73.8470);
        // The fine-location grant lets the fragment read the last location set above; the address
        // wait below depends on that lookup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Navigation.findNavController(activity, R.id.nav_host_onboarding).navigate(R.id.selectBusinessTypeFragment);
        PreferenceHelper session = new PreferenceHelper(activity);
        // The wait only looks for the postal code; the assertion that follows then requires the
        // whole address line to be contained.
        StandIn.waitFor("the address", () -> session.preferences.getString("user_address", "").contains("411004"));
        assertTrue(session.preferences.getString("user_address", ""),
                session.preferences.getString("user_address", "").contains("21 FC Road, Shivajinagar, Pune, Maharashtra 411004, India"));

        RecyclerView types = activity.findViewById(R.id.rv_userTypes);
        // Five laid-out rows mean every type is bound, so position one has a view holder whose
        // checkbox can be clicked.
        StandIn.waitFor("the user types", () -> types.getAdapter() != null && types.getChildCount() == 5);
        // Position one is the Distributor type, which later reaches the details step as typeId
        // "2".
        types.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_user_type).performClick();
        StandIn.waitFor("onboarding", () -> "Distributor".equals(userOnBackend(session, userId).getUserType()));

        UserAddressRequest address = userOnBackend(session, userId).getAddress();
        assertEquals("21 FC Road, Shivajinagar, Pune, Maharashtra 411004, India", address.getFulladdress1());
        assertEquals("Pune", address.getCity());
        assertEquals("411004", address.getPincode());

        activity.findViewById(R.id.next_view_business_type).performClick();
        // Idling runs the navigation transaction before the current destination is read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_onboarding);
        // The nav host's child fragment manager holds the current destination as its primary
        // navigation fragment.
        Fragment details = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(details), details instanceof CompanyOrBrandDetailFragment);
        assertEquals("Distributor", details.requireArguments().getString("businessType"));
        assertEquals("2", details.requireArguments().getString("typeId"));
    }
}
