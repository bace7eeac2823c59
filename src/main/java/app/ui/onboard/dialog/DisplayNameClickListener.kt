/*
 * Handles the confirm click of a display-name dialog. A non-empty name is saved to preferences and
 * written to the signed-in Firebase user's profile. On success, the name and stored email go to
 * the login fragment's registration. The dialog closes at once, whatever the asynchronous update
 * later returns.
 */
package app.ui.onboard.dialog

import android.app.Dialog
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.UserProfileChangeRequest
import org.app.batterydukan.R
import app.helpers.ConnectivityHelper
import org.app.batterydukan.ui.main.onboard.login.LoginFragment
import timber.log.Timber

class DisplayNameClickListener(val dialog: Dialog,loginFragment: LoginFragment) : View.OnClickListener {
    private val fragment: LoginFragment = loginFragment
    override fun onClick(v: View?) {

        val name = dialog.findViewById<EditText>(R.id.et_name).text.toString()
        // An empty name keeps the dialog open and shows a toast; a name of only spaces passes this
        // check.
        if (name.isNotEmpty()) {
            val firebaseAuth = FirebaseAuth.getInstance()
            val user = firebaseAuth.currentUser
            //profile update
            val profileUpdates = UserProfileChangeRequest.Builder()
                .setDisplayName(name).build()
            // Saved before the update starts, so registerUser later reads this same name back from
            // preferences.
            fragment.preferenceHelper.saveUserName(name)

            // With no signed-in user the safe calls skip the update entirely, so no registration
            // starts and no toast appears.
            user?.updateProfile(profileUpdates)
                ?.addOnCompleteListener {

                    if (it.isSuccessful) {
                        // Requires an email already stored in preferences; the !! throws if there
                        // is none.
                        fragment.registerUser(fragment.preferenceHelper.userName, fragment.preferenceHelper.userEmail!!)
                        Timber.d("User profile updated.")
                    } else {
                        ConnectivityHelper.showToast(fragment.requireContext(),
                            it.exception?.message ?: fragment.getString(R.string.something_went_wrong))
                    }
                }
            // Dismissal does not wait for the update result; a failed update shows its message,
            // and Next on the sign-in screen signs in again.
            dialog.dismiss()
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        } else {
            ConnectivityHelper.showToast(fragment.requireContext(), "Display name can not be empty.")
        }

    }
}
