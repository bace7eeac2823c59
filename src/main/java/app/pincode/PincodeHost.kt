package app.pincode

import android.content.Context
import org.app.batterydukan.ui.main.profile.userProfile.ProfileViewModel

/**
 * A screen that asks for a pincode in a dialog (PincodeClickListener) and looks the address up
 * with its ProfileViewModel; the pincode stays in pincodeString for the address built from the
 * answer. Fragments get requireContext() and getString() from Fragment itself.
 */
interface PincodeHost {
    var pincodeString: String
    val profileViewModel: ProfileViewModel
    /**
     * Same signatures as Fragment's, so a Fragment implementing this needs no code for these two.
     */
    fun requireContext(): Context
    fun getString(resId: Int): String
}
