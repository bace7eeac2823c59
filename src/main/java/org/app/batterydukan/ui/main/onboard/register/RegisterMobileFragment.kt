/*
 * The Next click checks the number, saves it under "mobile_no", starts the SMS Retriever and asks
 * AuthViewModel for an OTP. The requestOtpResult observer then shows progress, navigates or shows
 * a toast, and clears the result to null so it acts once. onAttach requires the host activity to
 * implement OnFragmentInteractionListener and ProgressDisplay and keeps the latter for progress.
 */
package org.app.batterydukan.ui.main.onboard.register

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import app.helpers.ConnectivityHelper
import app.helpers.ProgressDisplay
import app.helpers.Resource
import app.helpers.Status
import app.preferences.PreferenceHelper
import app.ui.onboard.setup.AuthViewModel
import app.ui.viewmodel.factory.ExceptionFailureListener
import app.ui.viewmodel.factory.VoidSuccessListener
import com.google.android.gms.auth.api.phone.SmsRetriever
import dagger.android.support.DaggerFragment
import org.app.batterydukan.R
import org.app.batterydukan.ui.model.OTPRequest
import org.app.batterydukan.ui.model.RequestOtpModel
import timber.log.Timber

/**
 * First onboarding screen: the user types a mobile number, which is stored (LoginFragment later
 * registers or logs in with it) and sent to request an OTP; on success the OTP screen opens with
 * the number, the verification id the backend returned and whether the number is registered and
 * onboarded.
 */
class RegisterMobileFragment : DaggerFragment() {

    /**
     * Both must be set before use: the factory when authViewModel is first read in onViewCreated,
     * the helper on the first Next click.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var preferenceHelper: PreferenceHelper
    private lateinit var progress: ProgressDisplay

    /**
     * Created lazily and scoped to this fragment, so the click handler and observer share one
     * instance.
     */
    private val authViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(AuthViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_register_mobile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.next_view_register).setOnClickListener {
            // Only emptiness is checked; e.g. " 98765 " is sent as "98765".
            val mobileNo = view.findViewById<EditText>(R.id.et_mobile).text.toString().trim()
            if (mobileNo.isEmpty()) {
                ConnectivityHelper.showToast(requireContext(), "Please enter your mobile number.")
            } else if (ConnectivityHelper.isOnline(requireActivity())) {
                // Saved before the request, so the number stays stored even when the request
                // fails; apply writes in the background.
                preferenceHelper.preferences.edit().putString("mobile_no", mobileNo).apply()
                // The SMS Retriever listens for the OTP message only once started, so it starts
                // before the request that makes the backend send it.
                SmsRetriever.getClient(requireActivity()).startSmsRetriever()
                    .addOnSuccessListener(VoidSuccessListener.INSTANCE)
                    .addOnFailureListener(ExceptionFailureListener.INSTANCE)
                authViewModel.requestOtp(false, OTPRequest(mobileNo))
            } else {
                ConnectivityHelper.showNoInternetToast(requireContext())
            }
        }

        // Tied to the view lifecycle; the null written after handling is skipped, so one result
        // navigates once.
        authViewModel.requestOtpResult.observe(viewLifecycleOwner, Observer<Resource<RequestOtpModel>> { res ->
            res?.let {
                handleRequestOtp(res.status, res.data, res.message)
            }
        })
    }

    private fun handleRequestOtp(status: Status, response: RequestOtpModel?, message: String?) {
        when (status) {
            Status.LOADING -> {
                // Progress stays until SUCCESS or ERROR.
                progress.showProgress()
            }
            Status.SUCCESS -> {
                progress.hideProgress()
                // Handled once: coming back to this screen must not open the OTP screen again.
                authViewModel.requestOtpResult.value = null
                Timber.d("OTP requested: ${response?.message}")
                val bundle = Bundle()
                // The backend's number wins; preferenceHelper.mobileNo is used only when the
                // answer has no data or no mobile.
                bundle.putString("mobileNo", response?.data?.mobile ?: preferenceHelper.mobileNo)
                bundle.putString("valifyId", response?.data?.valifyId)
                // == true maps null to false: with data missing, both isExists and isOnboard are
                // sent as false.
                bundle.putBoolean("isExists", response?.data?.isExists == true)
                bundle.putBoolean("isOnboard", response?.data?.isOnboard == true)
                // No pop-up is set, so this screen stays beneath the OTP screen and back returns
                // here.
                Navigation.findNavController(requireView()).navigate(R.id.otpFragment, bundle)
            }
            Status.ERROR -> {
                progress.hideProgress()
                // Cleared on error as well, so a recreated view does not repeat the toast.
                authViewModel.requestOtpResult.value = null
                ConnectivityHelper.showToast(requireContext(), message ?: getString(R.string.something_went_wrong))
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The interface has no methods; only its presence on the host is checked.
        if (context !is OnFragmentInteractionListener) {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
        // The check is on the activity, and progress is cast from it below.
        if (requireActivity() !is ProgressDisplay) {
            throw RuntimeException("$context must implement ProgressDisplay")
        }
        progress = requireActivity() as ProgressDisplay
    }

    /**
     * Marker interface that only the check in onAttach uses.
     */
    interface OnFragmentInteractionListener
}
