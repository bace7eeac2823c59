/*
 * Handles the result of a Dexter multi-permission request for a media picker fragment. When every
 * requested permission is granted, it opens the fragment's add-photo dialog. Otherwise it shows a
 * snackbar that stays until dismissed, and its action opens the app's system settings page.
 */
package app.feed.holders

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import app.helpers.MediaPickerFragment

class CreatePostPermissionListener(private val fragment: MediaPickerFragment): MultiplePermissionsListener
{
    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>?,
        token: PermissionToken?
    ) {
        // Continues to the system prompt without showing a custom rationale; a null token makes
        // this do nothing.
        token?.continuePermissionRequest()
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        report.let {
            if (it.areAllPermissionsGranted()){
                fragment.showAddPhotoDialog()
            }
            else{
                // The fragment must still have a view here, because view!! throws otherwise.
                val snackBar = Snackbar.make(fragment.view!!, "Require camera and storage permission", Snackbar.LENGTH_INDEFINITE)
                // Lets the user grant the permissions from the app's details screen
                snackBar.setAction("Settings", View.OnClickListener {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri = Uri.fromParts("package", fragment.requireActivity().packageName, null)
                    intent.data = uri
                    // Request code 1000 is delivered to the fragment's onActivityResult when the
                    // user returns from the settings screen.
                    fragment.startActivityForResult(intent, 1000)
                })
                snackBar.show()
            }
        }
    }
}
