/*
 * Tests onboarding from mobile number to a signed-in session. Each test starts the backend, grants
 * fine location and builds MainActivity, whose onboarding nav host swaps screens as the flow
 * advances. screen() reads the host's current navigation fragment. waitForScreen polls until that
 * fragment has the expected type and a view, which is the sync point after each asynchronous step.
 * After a flow the tests read the session from PreferenceHelper and compare it with the backend's
 * user record and its stored FCM token.
 */
package org.app.batterydukan.ui.main.onboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.preferences.PreferenceHelper;

import com.google.firebase.iid.FirebaseInstanceId;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.main.home.HomeActivity;
import org.app.batterydukan.ui.main.onboard.businessType.SelectBusinessTypeFragment;
import org.app.batterydukan.ui.main.onboard.login.LoginFragment;
import org.app.batterydukan.ui.main.onboard.otp.OTPFragment;
import org.app.batterydukan.ui.model.NetworkUserResponse;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.host.ShadowGoogleSignIn;

import stubs.host.ShadowSmsRetriever;
import stubs.server.BackendServer;
import testing.StandIn;

/**
 * Job 2: a mobile number gets an OTP, which is verified; a new user signs in with Google and is
 * registered, an existing one is logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /**
     * Kept so tests can read the FCM token the backend stored for a user.
     */
    private BackendServer backend;
    private MainActivity activity;

    @Before
    public void openOnboarding() throws Exception {
        backend = StandIn.start();
        // Granted before the activity is built, so a permission check at launch already sees it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Fragment screen() {
        // The nav host's child fragment manager holds the current destination as its primary
        // navigation fragment.
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_onboarding);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private View waitForScreen(Class<? extends Fragment> type) {
        StandIn.waitFor(type.getSimpleName(), () -> type.isInstance(screen()) && screen().getView() != null);
        return screen().requireView();
    }

    private void requestOtp(String number) {
        View view = screen().requireView();
        ((EditText) view.findViewById(R.id.et_mobile)).setText(number);
        view.findViewById(R.id.next_view_register).performClick();
        waitForScreen(OTPFragment.class);
    }

    @Test
    public void newUserReadsTheSmsSignsInWithGoogleAndIsRegistered() throws Exception {
        String number = "9876500001";
        requestOtp(number);
        // The last SMS sent to the number is handed to the SMS retriever, and its delivery must
        // succeed.
        assertTrue(ShadowSmsRetriever.smsReceived(StandIn.lastSms(number)));
        // The code read from the SMS moves the flow to Google sign-in without any typing.
        waitForScreen(LoginFragment.class);

        // The sign-in picker was started for a result. Feeding that same intent back as RESULT_OK
        // with the given email and photo URL completes the sign-in.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                ShadowGoogleSignIn.accountChosen(null, "asha@example.com", "https://photos.example/asha.jpg"));
        // Idling lets the result handler run and show the display-name dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty name is refused with a toast and the dialog stays open.
        dialog.findViewById(R.id.next_view).performClick();
        assertEquals("Display name can not be empty.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_name)).setText("Asha Batteries");
        dialog.findViewById(R.id.next_view).performClick();
        waitForScreen(SelectBusinessTypeFragment.class);

        PreferenceHelper session = new PreferenceHelper(activity);
        // The stored access token fetches the user, whose fields must match what the flow entered.
        NetworkUserResponse me = StandIn.api().getNetworkUser(session.getAccessToken(), null).execute().body();
        assertEquals(session.getUserId(), me.getUserId());
        assertEquals("Asha Batteries", me.getName());
        assertEquals(number, me.getContactNumber());
        assertEquals("https://photos.example/asha.jpg", me.getProfilePhotoUrl());
        // The token registered on the backend must equal the device's Firebase instance token.
        assertEquals(FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken(),
                backend.fcmToken(session.getUserId()));

        // Back returns to the sign-in screen, which stays: the registration is not handled again.
        activity.onBackPressed();
        waitForScreen(LoginFragment.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(String.valueOf(screen()), screen() instanceof LoginFragment);
    }

    private void typeOtp(String code) {
        View view = screen().requireView();
        ((EditText) view.findViewById(R.id.et_otp)).setText(code);
        view.findViewById(R.id.next_view_otp).performClick();
    }

    @Test
    public void existingUserTypesTheOtpAndIsLoggedInToHome() throws Exception {
        String number = "9000000002";
        requestOtp(number);
        String code = StandIn.lastOtp(number);
        // A wrong code is made by changing only the first digit. A code starting with '1' gets a
        // '2', and any other gets a '1', so "1234" becomes "2234" and "5678" becomes "1678".
        typeOtp(code.charAt(0) == '1' ? "2" + code.substring(1) : "1" + code.substring(1));
        // Verification answers asynchronously, so the test waits for any toast before reading its
        // text.
        StandIn.waitFor("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid OTP. Please check the code and try again.", ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof OTPFragment);

        typeOtp(code);
        // peek does not consume the intent. The get then takes it, and the null after it shows
        // exactly one activity was started.
        StandIn.waitFor("Home", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());

        PreferenceHelper session = new PreferenceHelper(activity);
        NetworkUserResponse me = StandIn.api().getNetworkUser(session.getAccessToken(), null).execute().body();
        assertEquals(session.getUserId(), me.getUserId());
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        // The token is sent asynchronously after login, so the test waits instead of asserting at
        // once.
        StandIn.waitFor("the FCM token", () -> token.equals(backend.fcmToken(session.getUserId())));
    }

    @Test
    public void existingUserNotYetOnboardedIsLoggedInToTheBusinessTypeStep() throws Exception {
        String number = "9876500002";
        // signUp leaves a session in preferences. Clearing it makes the user id checked later come
        // from this login.
        String userId = StandIn.signUp(number, "Ravi Cells", "ravi.cells@example.com");
        new PreferenceHelper(activity).clear();
        requestOtp(number);
        typeOtp(StandIn.lastOtp(number));
        waitForScreen(SelectBusinessTypeFragment.class);
        assertEquals(userId, new PreferenceHelper(activity).getUserId());
        // No activity starts: a user who is not yet onboarded stays in onboarding instead of going
        // to Home.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
