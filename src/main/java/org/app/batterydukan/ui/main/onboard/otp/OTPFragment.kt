/*
 * Arguments are read once in onCreate, the views and two observers are wired in onViewCreated, and
 * the SMS receiver is registered in onStart and removed in onStop, so codes are caught only while
 * the screen is visible. Typed and received codes both go through verify, and resends go through
 * the view model's requestOtp. Each observer turns LOADING, SUCCESS and ERROR into progress,
 * navigation or a toast, then clears the result to null. The host activity must implement
 * OnFragmentInteractionListener and ProgressDisplay, checked in onAttach, since progress is drawn
 * by the activity.
 */
package org.app.batterydukan.ui.main.onboard.otp

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import app.helpers.ConnectivityHelper
import app.helpers.ProgressDisplay
import app.helpers.Resource
import app.helpers.Status
import app.ui.onboard.setup.AuthViewModel
import app.ui.viewmodel.factory.ExceptionFailureListener
import app.ui.viewmodel.factory.VoidSuccessListener
import com.google.android.gms.auth.api.phone.SmsRetriever
import dagger.android.support.DaggerFragment
import org.app.batterydukan.R
import org.app.batterydukan.ui.model.OTPRequest
import org.app.batterydukan.ui.model.RequestOtpModel
import org.app.batterydukan.ui.model.VerifyOTPRequest
import org.app.batterydukan.ui.model.VerifyOTPResponse
import org.app.batterydukan.ui.receiver.SMSBroadcastReceiver
import timber.log.Timber

/**
 * Second onboarding screen: verifies the OTP sent to the number given on RegisterMobileFragment
 * (arguments "mobileNo" and "valifyId"). The code is typed, or read from the SMS by
 * SMSBroadcastReceiver while the screen is started; "Resend OTP" asks for a new one. A verified
 * number goes on to the sign-in screen, which takes the place of this one, with "isExists" and
 * "isOnboard" from the OTP answer.
 */
class OTPFragment : DaggerFragment(), SMSBroadcastReceiver.OtpListener {

    /**
     * Must be set before authViewModel is first read in onViewCreated; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The host activity, assigned in onAttach; both observers show and hide progress through it.
     */
    private lateinit var progress: ProgressDisplay

    private var mobileNo: String? = null
    /**
     * Verification id sent with each code; replaced after a successful resend.
     */
    private var valifyId: String? = null
    /**
     * One receiver kept for the fragment's life, so onStop unregisters the same instance onStart
     * registered.
     */
    private val smsReceiver = SMSBroadcastReceiver()

    /**
     * Built on first use and scoped to this fragment, so both observers and every call share one
     * AuthViewModel.
     */
    private val authViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(AuthViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mobileNo = it.getString("mobileNo")
            valifyId = it.getString("valifyId")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_otp, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.tv_otp_mobile).text = "Enter the OTP sent to $mobileNo"

        view.findViewById<View>(R.id.iv_back_otp).setOnClickListener {
            requireActivity().onBackPressed()
        }

        view.findViewById<View>(R.id.next_view_otp).setOnClickListener {
            // The field text is trimmed first, so a field holding only spaces counts as empty in
            // verify.
            verify(view.findViewById<EditText>(R.id.et_otp).text.toString().trim())
        }

        view.findViewById<View>(R.id.tv_resend_otp).setOnClickListener {
            if (ConnectivityHelper.isOnline(requireActivity())) {
                // The retriever is restarted before the new request so the SMS it triggers can
                // still be read.
                startSmsRetriever()
                authViewModel.requestOtp(true, OTPRequest(mobileNo))
            } else {
                ConnectivityHelper.showNoInternetToast(requireContext())
            }
        }

        // Observers follow the view lifecycle; the nulls written after handling are skipped by
        // let, so each result acts once.
        authViewModel.verifyOtpResult.observe(viewLifecycleOwner, Observer<Resource<VerifyOTPResponse>> { res ->
            res?.let {
                handleVerifyOtp(res.status, res.data, res.message)
            }
        })

        authViewModel.requestOtpResult.observe(viewLifecycleOwner, Observer<Resource<RequestOtpModel>> { res ->
            res?.let {
                handleResendOtp(res.status, res.data, res.message)
            }
        })
    }

    override fun onStart() {
        super.onStart()
        smsReceiver.setListener(this)
        val filter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // Play services sends the broadcast from its own process, holding this permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 a runtime-registered receiver must state its export flag, and it has to
            // be exported to receive the broadcast described above.
            requireActivity().registerReceiver(smsReceiver, filter, SMS_SEND_PERMISSION, null, Context.RECEIVER_EXPORTED)
        } else {
            requireActivity().registerReceiver(smsReceiver, filter, SMS_SEND_PERMISSION, null)
        }
    }

    override fun onStop() {
        // Unregistering before super keeps it paired with onStart; each start registers the
        // receiver again.
        requireActivity().unregisterReceiver(smsReceiver)
        super.onStop()
    }

    override fun onOtpReceived(otp: String) {
        view?.findViewById<EditText>(R.id.et_otp)?.setText(otp)
        // Verifies at once, so a code read from the SMS needs no tap on Next.
        verify(otp)
    }

    override fun onTimeout() {
        // The retriever stopped waiting; the code can still be typed.
        Timber.d("OTP SMS not received in time")
    }

    private fun startSmsRetriever() {
        SmsRetriever.getClient(requireActivity()).startSmsRetriever()
            .addOnSuccessListener(VoidSuccessListener.INSTANCE)
            .addOnFailureListener(ExceptionFailureListener.INSTANCE)
    }

    /**
     * Checks run in order: empty text only shows a toast, then no network shows the offline toast,
     * and only then is the code sent with the current valifyId.
     */
    private fun verify(otp: String) {
        if (otp.isEmpty()) {
            ConnectivityHelper.showToast(requireContext(), "Please enter the OTP.")
        } else if (ConnectivityHelper.isOnline(requireActivity())) {
            authViewModel.verifyOtp(VerifyOTPRequest(valifyId, otp))
        } else {
            ConnectivityHelper.showNoInternetToast(requireContext())
        }
    }

    private fun handleVerifyOtp(status: Status, response: VerifyOTPResponse?, message: String?) {
        when (status) {
            Status.LOADING -> {
                // Progress stays up until SUCCESS or ERROR arrives.
                progress.showProgress()
            }
            Status.SUCCESS -> {
                progress.hideProgress()
                // Handled once: coming back to this screen must not move on again.
                authViewModel.verifyOtpResult.value = null
                Timber.d("OTP verified: ${response?.message}")
                val options = NavOptions.Builder().setPopUpTo(R.id.otpFragment, true).build()
                // Passes this fragment's own arguments on, so the sign-in screen gets the valifyId
                // updated by any resend.
                Navigation.findNavController(requireView()).navigate(R.id.loginFragment, arguments, options)
            }
            Status.ERROR -> {
                progress.hideProgress()
                // Clearing the error too keeps a recreated view from showing the same toast again.
                authViewModel.verifyOtpResult.value = null
                ConnectivityHelper.showToast(requireContext(), message ?: getString(R.string.something_went_wrong))
            }
        }
    }

    private fun handleResendOtp(status: Status, response: RequestOtpModel?, message: String?) {
        when (status) {
            Status.LOADING -> {
                progress.showProgress()
            }
            Status.SUCCESS -> {
                progress.hideProgress()
                authViewModel.requestOtpResult.value = null
                // The new OTP belongs to a new verification id; the old code no longer verifies.
                valifyId = response?.data?.valifyId
                // Written back into arguments so onCreate reads the new id after recreation and it
                // is forwarded on success.
                arguments?.putString("valifyId", valifyId)
                ConnectivityHelper.showToast(requireContext(), response?.message ?: "OTP sent again")
            }
            Status.ERROR -> {
                progress.hideProgress()
                authViewModel.requestOtpResult.value = null
                ConnectivityHelper.showToast(requireContext(), message ?: getString(R.string.something_went_wrong))
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is OnFragmentInteractionListener) {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
        if (requireActivity() !is ProgressDisplay) {
            throw RuntimeException("$context must implement ProgressDisplay")
        }
        progress = requireActivity() as ProgressDisplay
    }

    /**
     * Marker with no methods; the host only has to declare it to pass the check in onAttach.
     */
    interface OnFragmentInteractionListener

    companion object {
        /**
         * Permission the broadcaster must hold; registerReceiver drops broadcasts from senders
         * without it.
         */
        private const val SMS_SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND"
    }
}
