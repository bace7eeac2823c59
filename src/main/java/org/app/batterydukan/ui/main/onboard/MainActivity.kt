/*
 * Hosts the onboarding screens in activity_main and receives callbacks from the home, login,
 * mobile registration, OTP, business type and company detail fragments. It also acts as their
 * ProgressDisplay by toggling the progress_circular spinner. setContentView in onCreate must run
 * before either progress method, because the synthetic progress_circular reference is looked up in
 * that layout.
 */
package org.app.batterydukan.ui.main.onboard

import android.os.Bundle
import android.view.View
import app.helpers.ProgressDisplay
import core.base.ui.BaseActivity
import kotlinx.android.synthetic.main.activity_main.*
import org.app.batterydukan.R
import org.app.batterydukan.ui.main.home.HomeFragment
import org.app.batterydukan.ui.main.onboard.businessDetail.CompanyOrBrandDetailFragment
import org.app.batterydukan.ui.main.onboard.businessType.SelectBusinessTypeFragment
import org.app.batterydukan.ui.main.onboard.login.LoginFragment
import org.app.batterydukan.ui.main.onboard.otp.OTPFragment
import org.app.batterydukan.ui.main.onboard.register.RegisterMobileFragment

class MainActivity : BaseActivity(), HomeFragment.OnUserTypeSelectedListener,
    LoginFragment.OnFragmentInteractionListener,
    RegisterMobileFragment.OnFragmentInteractionListener,
    OTPFragment.OnFragmentInteractionListener,
    SelectBusinessTypeFragment.OnFragmentInteractionListener,
    CompanyOrBrandDetailFragment.OnFragmentInteractionListener,
    ProgressDisplay {

    /**
     * The body is empty, so the type name, id and group list reported by HomeFragment go no
     * further in this activity.
     */
    override fun onUserTypeSelected(typeName: String, typeId: String,groupList : ArrayList<String>) {}

    override fun showProgress() {
        progress_circular.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        // GONE rather than INVISIBLE, so the hidden spinner also gives up its space in the layout.
        progress_circular.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
