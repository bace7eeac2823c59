/*
 * Checks the pincode typed into a dialog. If it is exactly six characters after trimming, the
 * listener stores it on the host, closes the dialog and asks the host's view model for the
 * matching address. Otherwise a toast appears and the dialog stays open.
 */
package app.pincode

import android.app.Dialog
import android.view.View
import android.widget.EditText
import app.helpers.ConnectivityHelper
import org.app.batterydukan.R

class PincodeClickListener(private val dialog: Dialog, private val fragment: PincodeHost) : View.OnClickListener {

    override fun onClick(view: View?) {

        val pincode = dialog.findViewById<EditText>(R.id.et_name).text.toString().trim()
        // Only length is checked: " 12345 " trims to five characters and is rejected, while any
        // six characters pass.
        if (pincode.length == 6) {
            fragment.pincodeString = pincode
            dialog.dismiss()
            fragment.profileViewModel.fetchAddressFromPincode(fragment.pincodeString)
        } else {
            ConnectivityHelper.showToast(fragment.requireContext(), fragment.getString(R.string.enter_valid_pincode))
        }
    }

}
