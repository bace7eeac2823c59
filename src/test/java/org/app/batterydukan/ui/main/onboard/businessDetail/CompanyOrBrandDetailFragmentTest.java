/*
 * Tests the business-details onboarding step. openDetails signs up a fresh number, builds
 * MainActivity and navigates the onboarding graph straight to the details fragment with
 * businessType and typeId arguments. It then waits until the role spinner, and the brand spinner
 * too when withBrands is set, has an adapter. Each test picks spinner positions and fills text
 * fields. submitAndReadBack clicks Next, waits for the Home intent and fetches the saved business
 * profile with the stored session. The activity field carries the current screen between these
 * helpers, so openDetails must run before listed or submitAndReadBack.
 */
package org.app.batterydukan.ui.main.onboard.businessDetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.navigation.Navigation;

import app.preferences.PreferenceHelper;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.main.home.HomeActivity;
import org.app.batterydukan.ui.main.onboard.MainActivity;
import org.app.batterydukan.ui.model.BusinessProfileResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.StandIn;

/**
 * Job 4: the business details of the chosen type are submitted with the chosen role (and brand)
 * and Home opens; the business profile then reads back as sent.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyOrBrandDetailFragmentTest {

    /**
     * Reassigned by every openDetails call, so a second call within one test replaces the screen
     * the other helpers act on.
     */
    private MainActivity activity;

    /** Opens the details step for the type, as Next on the business-type step does, once its lists are in. */
    private void openDetails(String number, String type, String typeId, boolean withBrands) throws Exception {
        StandIn.signUp(number, "Trader " + number, number + "@example.com");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("businessType", type);
        args.putString("typeId", typeId);
        Navigation.findNavController(activity, R.id.nav_host_onboarding).navigate(R.id.companyOrBrandDetailFragment, args);
        // Spinner adapters are set only after their lists load; a setSelection made earlier would
        // have nothing to select.
        StandIn.waitFor("the lists", () -> listed(R.id.role_spinner) && (!withBrands || listed(R.id.brand_spinner)));
    }

    private boolean listed(int spinner) {
        Spinner view = activity.findViewById(spinner);
        // The null check on the view covers the fragment not yet being inflated, and the adapter
        // check covers its list not yet loaded.
        return view != null && view.getAdapter() != null;
    }

    private BusinessProfileResponse submitAndReadBack() throws Exception {
        activity.findViewById(R.id.next_view).performClick();
        // peekNextStartedActivity leaves the intent queued, so the next line can still take and
        // check it.
        StandIn.waitFor("Home", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        PreferenceHelper session = new PreferenceHelper(activity);
        return StandIn.api().getBussinessProfile(session.getAccessToken(), session.getUserId()).execute().body();
    }

    @Test
    public void retailerSubmitsOutletAndRoleThenGoesHome() throws Exception {
        openDetails("9876500021", "Retailer", "1", false);
        ((Spinner) activity.findViewById(R.id.role_spinner)).setSelection(1);
        activity.findViewById(R.id.next_view).performClick();
        // A role is chosen but the outlet name is empty, so Next shows the empty-field toast
        // instead of submitting.
        assertEquals("Field must not be empty", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_brand_type)).setText("Vijay Cells");
        BusinessProfileResponse profile = submitAndReadBack();
        assertEquals("Business profile saved as Manager", ShadowToast.getTextOfLatestToast());
        assertEquals("Vijay Cells", profile.getRetailerProfile().getOutletName());
        // Role position one on the retailer list is saved as type-role id "12", the same role the
        // Manager toast names.
        assertEquals("12", profile.getRetailerProfile().getTypeRoleId().getTypeRoleId());
    }

    @Test
    public void companyAndServiceCentreSendTheChosenBrand() throws Exception {
        openDetails("9876500022", "Company or Brand", "4", true);
        ((Spinner) activity.findViewById(R.id.role_spinner)).setSelection(2);
        ((Spinner) activity.findViewById(R.id.brand_spinner)).setSelection(2);
        ((EditText) activity.findViewById(R.id.et_designation)).setText("Head of marketing");
        BusinessProfileResponse company = submitAndReadBack();
        assertEquals("b3", company.getCompanyProfile().getBrand().getBrandId());
        assertEquals("43", company.getCompanyProfile().getTypeRole().getTypeRoleId());
        assertEquals("Head of marketing", company.getCompanyProfile().getDesignation());

        // A second sign-up in the same test starts a new user and screen; for ServiceCenter only a
        // brand is picked, and the role spinner keeps its default.
        openDetails("9876500023", "ServiceCenter", "5", true);
        ((Spinner) activity.findViewById(R.id.brand_spinner)).setSelection(1);
        ((EditText) activity.findViewById(R.id.et_designation)).setText("Sunrise Battery Care");
        BusinessProfileResponse serviceCentre = submitAndReadBack();
        // Brand position one is saved as "b2", while position two above gave "b3", so the id
        // follows the chosen position.
        assertEquals("b2", serviceCentre.getServiceCenterProfile().getBrandId().getBrandId());
        assertEquals("Sunrise Battery Care", serviceCentre.getServiceCenterProfile().getFirmName());
    }
}
