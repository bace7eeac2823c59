/*
 * Drives the basic profile screen of BusinessProfileActivity under Robolectric against the server
 * that StandIn starts, each test as a fresh trader from StandIn.newTrader, whose session sits in
 * the app's preferences. After the form shows the stored name, a test edits fields, taps save and
 * checks the toasts, whether the screen finishes, and what getUserDetails reads back from the
 * server. The first test saves valid details and an address looked up from a pincode. The second
 * checks that bad input shows one message per field and saves nothing.
 */
package org.app.batterydukan.ui.main.profile.userProfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.main.home.HomeActivity;
import org.app.batterydukan.ui.main.profile.businesssProfile.BusinessProfileActivity;
import org.app.batterydukan.ui.model.User;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.preferences.PreferenceHelper;
import testing.StandIn;

/**
 * Job 18: the basic profile tab shows the stored details, saves a new name, number and e-mail,
 * and an address looked up from a pincode; invalid input is refused with its message.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileFragmentTest {

    /** The basic profile tab as the profile tab's "Update profile" opens it, once filled. */
    private static BusinessProfileActivity basicProfile(String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusinessProfileActivity.class)
                .putExtra("userTypeId", "1").putExtra("userType", "Retailer").putExtra("isBasicProfile", true);
        // setup() takes the activity through create, start and resume, but the stored details
        // arrive by callback, which is why the next line waits.
        BusinessProfileActivity screen = Robolectric.buildActivity(BusinessProfileActivity.class, intent).setup().get();
        // waitFor idles the main looper every 20 ms and fails after 10 s, so the test types into
        // the form only after it has been filled.
        StandIn.waitFor("the stored name", () -> field(screen, R.id.et_name).getText().toString().equals(name));
        return screen;
    }

    private static EditText field(BusinessProfileActivity screen, int id) {
        return screen.findViewById(id);
    }

    /**
     * Each call makes a new synchronous request with the token and user id that newTrader saved,
     * so every assertion on it reads the server's current state; body() is null on a non-2xx
     * answer, which would throw here.
     */
    private static User stored() throws Exception {
        PreferenceHelper preferences = new PreferenceHelper(RuntimeEnvironment.getApplication());
        return StandIn.api().getUserDetails(preferences.getAccessToken(), preferences.getUserId(), "",
                true, true, true, false, true).execute().body().getUser();
    }

    @Test
    public void savesDetailsAndTheAddressOfAPincode() throws Exception {
        StandIn.newTrader("Neha", "Retailer");
        BusinessProfileActivity screen = basicProfile("Neha");
        // Gives a 10-digit number starting with 9: a nanoTime of 123456789012345 gives
        // "9123456789"; substring throws if nanoTime has fewer than nine digits.
        String number = "9" + String.valueOf(System.nanoTime()).substring(0, 9);
        field(screen, R.id.et_name).setText("Neha Batteries");
        field(screen, R.id.et_phone_number).setText(number);
        field(screen, R.id.et_email).setText("neha" + number + "@example.com");
        screen.findViewById(R.id.view_save_btn).performClick();
        // The screen finishing is the sign that the save succeeded; a refused save would leave it
        // open until the 10 s timeout fails the test.
        StandIn.waitFor("the save", screen::isFinishing);
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast());
        assertEquals("Neha Batteries", stored().getName());
        assertEquals(number, stored().getContactNumber());
        // Besides the server, the saved name must reach the local preferences, which the new
        // HomeActivity below shows in its drawer.
        assertEquals("Neha Batteries", new PreferenceHelper(screen).getUserName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StandIn.waitFor("the name in the drawer", () -> ((TextView) home.findViewById(R.id.tv_user_name)).getText().toString()
                .equals("Neha Batteries"));

        // Reopening waits for the new name, which shows that the form reloads the saved value
        // rather than the sign-up name.
        BusinessProfileActivity again = basicProfile("Neha Batteries");
        again.findViewById(R.id.ic_edit_address).performClick();
        // getLatestDialog returns the most recently shown dialog, here the one the edit-address
        // tap opened; its input uses the id et_name.
        Dialog pincode = ShadowDialog.getLatestDialog();
        ((EditText) pincode.findViewById(R.id.et_name)).setText("560001");
        pincode.findViewById(R.id.next_view).performClick();
        StandIn.waitFor("the address", again::isFinishing);
        // City and state are expected to come from the lookup of pincode 560001, not from the Pune
        // address newTrader stored.
        assertEquals("Bangalore North", stored().getAddress().getCity());
        assertEquals("Karnataka", stored().getAddress().getState());
    }

    @Test
    public void invalidNumberAndEmailAreRefusedWithTheirMessages() throws Exception {
        StandIn.newTrader("Omar", "Retailer");
        BusinessProfileActivity screen = basicProfile("Omar");
        // A 5-digit number and an e-mail without "@" must each show its own toast in a single tap;
        // showedToast checks every toast shown so far, not only the latest.
        field(screen, R.id.et_phone_number).setText("98765");
        field(screen, R.id.et_email).setText("omar-at-example");
        screen.findViewById(R.id.view_save_btn).performClick();
        assertTrue(ShadowToast.showedToast("Mobile no must be 10 digit."));
        assertTrue(ShadowToast.showedToast("EmailId is not valid."));

        // "98765 43210" is eleven characters with a space and must give the "not valid" message;
        // the expected empty-e-mail text has two spaces and must match exactly.
        field(screen, R.id.et_phone_number).setText("98765 43210");
        field(screen, R.id.et_email).setText("");
        screen.findViewById(R.id.view_save_btn).performClick();
        assertTrue(ShadowToast.showedToast("Mobile no is not valid."));
        assertTrue(ShadowToast.showedToast("EmailId  can not be empty."));
        assertFalse(screen.isFinishing());
        // The trader was signed up with a null e-mail, which the server is expected to report as
        // "", so this shows that neither tap saved anything.
        assertEquals("", stored().getEmail());
    }
}
