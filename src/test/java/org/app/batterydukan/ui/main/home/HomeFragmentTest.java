/*
 * Covers Home's startup paths under Robolectric. Each test signs in a seeded trader or creates one
 * on the test backend, then builds HomeActivity through its full lifecycle. It then waits through
 * StandIn.waitFor for asynchronous loads to reach views or dialogs. Dialogs are found in
 * Robolectric's ShadowDialog record, matched either by message text or by a view they contain. The
 * version test restores the backend's version record in a finally block. The locking test locks a
 * freshly created number rather than a seeded one.
 */
package org.app.batterydukan.ui.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.model.UserTypeRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import testing.StandIn;

/**
 * Job 5: Home shows the signed-in trader, the product types priced for their groups and the two
 * latest posts; it prompts for a newer forced version, blocks a locked account and asks for a
 * pincode when no city is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * setup runs create, start and resume, so Home begins its loads before the test looks at any
     * view.
     */
    private static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** A new trader, onboarded as a retailer with no address yet, signed in. */
    private static void newRetailer(String number, String name) throws Exception {
        // signUp returns the new user's id, which the onboarding request needs.
        String userId = StandIn.signUp(number, name, number + "@example.com");
        // Onboards the user as a Retailer with no address fields filled, which is what makes Home
        // ask for a pincode later.
        StandIn.api().onBoardUserWithAddress("", new UserTypeRequest(null, null, "Retailer", null, userId)).execute();
    }

    /**
     * Waits until some showing dialog carries exactly this message. It then returns the first
     * dialog in the record with that text; this second lookup matches on text alone.
     */
    private static Dialog shownDialog(String message) {
        // The null check skips dialogs with custom layouts, which have no android message view, so
        // the cast to TextView cannot fail on them.
        StandIn.waitFor("the dialog " + message, () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && d.findViewById(android.R.id.message) != null
                && message.equals(((TextView) d.findViewById(android.R.id.message)).getText().toString())));
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(android.R.id.message) != null
                && message.equals(((TextView) d.findViewById(android.R.id.message)).getText().toString())).findFirst().get();
    }

    @Test
    public void homeShowsTheTraderTheirProductTypesAndLatestPosts() throws Exception {
        StandIn.signIn("9000000001");
        HomeActivity home = home();
        TextView name = home.findViewById(R.id.tv_user_name);
        // The header name arrives only after the user is fetched, so this wait also gates the
        // address check below.
        StandIn.waitFor("the drawer header", () -> "Ravi Battery House".equals(name.getText().toString()));
        // Two address parts joined by a comma with no space.
        assertEquals("Pune,Pune", ((TextView) home.findViewById(R.id.tv_user_address)).getText().toString());

        RecyclerView segments = home.findViewById(R.id.segments_recyclerView);
        StandIn.waitFor("the product types", () -> segments.getAdapter() != null);
        // The three product types priced for this trader's groups.
        assertEquals(3, segments.getAdapter().getItemCount());

        RecyclerView posts = home.findViewById(R.id.container);
        StandIn.waitFor("the latest posts", () -> posts.getAdapter() != null);
        assertEquals(2, posts.getAdapter().getItemCount());
        // Tapping the comment icon on the first post must open a dialog that holds the comments
        // list.
        StandIn.row(posts, 0).findViewById(R.id.comment_iv).performClick();
        StandIn.waitFor("the comments", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.comments_rv) != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void onA5gMobileNetworkHomeLoadsTheTrader() throws Exception {
        StandIn.signIn("9000000001");
        // The active network is reported as a connected mobile network of type NR (5G). Home's
        // network check must still let the header load.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR, true, NetworkInfo.State.CONNECTED));
        HomeActivity home = home();
        TextView name = home.findViewById(R.id.tv_user_name);
        StandIn.waitFor("the drawer header", () -> "Ravi Battery House".equals(name.getText().toString()));
    }

    @Test
    public void aNewerForcedVersionAsksForTheUpdate() throws Exception {
        StandIn.signIn("9000000002");
        // Version 9 is published with both flags true. The finally block publishes it again with
        // the last flag false, whatever the outcome.
        StandIn.start().publishAppVersion(9, true, true);
        try {
            HomeActivity home = home();
            AlertDialog prompt = (AlertDialog) shownDialog("Please, update app to new version.");
            // Idling the main looper runs the click's handler, so the store intent is recorded
            // before it is read.
            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent store = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            // The intent opens the store page for the app's own package id.
            assertEquals("market://details?id=org.app.batterydukan", store.getDataString());
        } finally {
            StandIn.start().publishAppVersion(9, true, false);
        }
    }

    @Test
    public void aLockedAccountIsBlocked() throws Exception {
        // A fresh number keeps the lock away from the seeded traders that other tests sign in as.
        newRetailer("9555500002", "Barun Traders");
        StandIn.start().lockAccount("9555500002", true);
        home();
        Dialog blocked = shownDialog("Your account has been blocked for some reason.");
        // A non-cancelable dialog cannot be dismissed with back or an outside tap.
        assertFalse(shadowOf(blocked).isCancelable());
    }

    /**
     * Waits for a latest dialog that differs from `before` and holds the name field. Passing the
     * previous dialog makes the wait skip it and find the one the next Home shows.
     */
    private static Dialog pincodeDialog(Dialog before) {
        StandIn.waitFor("the pincode dialog", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_name) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void withNoCityThePincodeFillsTheAddress() throws Exception {
        newRetailer("9555500001", "Asha Batteries");
        HomeActivity home = home();
        Dialog pincode = pincodeDialog(null);
        EditText pin = pincode.findViewById(R.id.et_name);

        // Four digits fail the local length check: a toast appears and the dialog stays, with no
        // lookup made.
        pin.setText("4110");
        pincode.findViewById(R.id.next_view).performClick();
        assertEquals(home.getString(R.string.enter_valid_pincode), ShadowToast.getTextOfLatestToast());
        assertTrue(pincode.isShowing());

        // No post office has this pincode: its message shows, nothing is stored and Home asks again.
        pin.setText("999999");
        // The message comes from the network lookup, so the test polls for the toast.
        pincode.findViewById(R.id.next_view).performClick();
        StandIn.waitFor("the message", () -> "No records found".equals(ShadowToast.getTextOfLatestToast()));
        // A new Home is built because the prompt is shown at startup. The old dialog is passed so
        // the wait finds the new one.
        home = home();
        pincode = pincodeDialog(pincode);
        pin = pincode.findViewById(R.id.et_name);

        pin.setText("411001");
        pincode.findViewById(R.id.next_view).performClick();
        // A valid six-digit pincode closes the dialog at once on the click, while the address
        // arrives later.
        assertFalse(pincode.isShowing());
        TextView address = home.findViewById(R.id.tv_user_address);
        // The stored address now uses the looked-up place, which differs from the seeded trader's.
        StandIn.waitFor("the stored address", () -> "Pune,Pune City".equals(address.getText().toString()));
    }
}
