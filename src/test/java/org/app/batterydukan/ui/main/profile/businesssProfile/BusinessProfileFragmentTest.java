/*
 * Tests a retailer's business profile screen, from the drawer through camera capture, upload, save
 * and reload. businessProfile waits for the drawer's name, checks the Retailer extra, builds
 * BusinessProfileActivity and waits until the role spinner is filled. It runs twice, the second
 * time to show the saved values come back from the server. In between, a camera activity is
 * registered, the first option of the photo dialog is chosen, and a small blue bitmap is returned
 * as the capture result. The bytes written under external storage are then compared with what the
 * saved image URL serves.
 */
package org.app.batterydukan.ui.main.profile.businesssProfile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.main.home.HomeActivity;
import org.app.batterydukan.ui.model.RetailerProfile;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.preferences.PreferenceHelper;
import testing.StandIn;

/**
 * Job 19: a retailer's business profile tab takes a business card from the camera, uploads it
 * through the S3 stand-in, saves the profile, and a reload shows what the stand-in stored.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessProfileFragmentTest {

    /** The business profile as the drawer's profile item opens it, once the roles are listed. */
    private static BusinessProfileActivity businessProfile() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A non-empty name shows the profile has loaded before the drawer item is used, and the
        // userType extra is checked right after.
        StandIn.waitFor("the profile in the drawer", () -> ((TextView) home.findViewById(R.id.tv_user_name)).length() > 0);
        home.findViewById(R.id.profile_drawer_item).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("Retailer", intent.getStringExtra("userType"));
        BusinessProfileActivity screen = Robolectric.buildActivity(BusinessProfileActivity.class, intent).setup().get();
        Spinner roles = screen.findViewById(R.id.role_spinner);
        StandIn.waitFor("the roles", () -> roles.getAdapter() != null);
        return screen;
    }

    @Test
    public void businessCardUploadedAndProfileSavedAndReloaded() throws Exception {
        StandIn.newTrader("Vikram Batteries", "Retailer");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Registering an activity with an ACTION_IMAGE_CAPTURE filter gives the capture intent
        // something to resolve to.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("camera.app", "camera.app.Capture"));
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName("camera.app", "camera.app.Capture"), capture);
        BusinessProfileActivity screen = businessProfile();
        screen.findViewById(R.id.cl_business_photo_card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item zero of the choice list is the camera option, as the action check on the started
        // intent confirms.
        choice.getListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Bitmap card = Bitmap.createBitmap(40, 24, Bitmap.Config.ARGB_8888);
        card.eraseColor(Color.BLUE);
        // The result carries the bitmap in the "data" extra, the way a camera thumbnail is
        // returned, and it is delivered for the capture request just started.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", card));
        // The progress indicator is hidden when the upload ends, so GONE marks its completion.
        StandIn.waitFor("the upload", () -> screen.findViewById(R.id.progress_circular).getVisibility() == View.GONE);

        ((EditText) screen.findViewById(R.id.et_outlet_name)).setText("Vikram Battery Point");
        ((EditText) screen.findViewById(R.id.et_gst)).setText("27ABCDE1234F1Z5");
        ((EditText) screen.findViewById(R.id.et_business_desc)).setText("Car and inverter batteries");
        screen.findViewById(R.id.view_save_btn).performClick();
        // String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
        // throwing.
        StandIn.waitFor("the save", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Business profile saved"));

        PreferenceHelper preferences = new PreferenceHelper(app);
        RetailerProfile saved = StandIn.api().getBussinessProfile(preferences.getAccessToken(), preferences.getUserId())
                .execute().body().getRetailerProfile();
        assertEquals("Vikram Battery Point", saved.getOutletName());
        // The role spinner is never changed in this test, and the saved type-role id reads "11".
        assertEquals("11", saved.getTypeRoleId().getTypeRoleId());
        // Takes the first file in the acmeshop folder, so the folder is expected to hold only the
        // captured image.
        Path written = Files.list(Paths.get(android.os.Environment.getExternalStorageDirectory() + "/acmeshop")).findFirst().get();
        try (InputStream served = new URL(saved.getBizCardImgUrl()).openStream()) {
            // Byte-for-byte equality shows the URL serves exactly the file that was written.
            assertArrayEquals(Files.readAllBytes(written), served.readAllBytes());
        }

        BusinessProfileActivity reloaded = businessProfile();
        // The wait covers only the outlet name; the GST assertion relies on the same load having
        // filled that field as well.
        StandIn.waitFor("the stored profile", () -> ((EditText) reloaded.findViewById(R.id.et_outlet_name))
                .getText().toString().equals("Vikram Battery Point"));
        assertEquals("27ABCDE1234F1Z5", ((EditText) reloaded.findViewById(R.id.et_gst)).getText().toString());
    }
}
