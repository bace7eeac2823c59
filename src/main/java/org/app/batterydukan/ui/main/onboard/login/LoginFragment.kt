/*
 * Runs the login screen of onboarding. When the view is made, it starts an asynchronous FCM token
 * fetch and builds a Google sign-in client. On a first opening it also starts sign-in at once. A
 * true "isExists" argument sends the stored mobile number to verifyLogin. Otherwise Google sign-in
 * yields a Firebase credential, whose completion leads to onUserSignedIn, which may ask for a
 * display name before calling registerUser. Login and register results come back through two
 * LiveData observed with the view's lifecycle. They are turned into saved session data, a network
 * subscription and navigation to Home or the business type screen, and onAttach must have set the
 * progress display before any of this runs.
 */
package org.app.batterydukan.ui.main.onboard.login

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import dagger.android.support.DaggerFragment
import org.app.batterydukan.R
import org.app.batterydukan.ui.main.home.HomeActivity
import org.app.batterydukan.ui.model.FcmTokenUpdate
import org.app.batterydukan.ui.model.LoginRequest
import org.app.batterydukan.ui.model.LoginResponse
import org.app.batterydukan.ui.model.RegisterRequest
import org.app.batterydukan.ui.model.RegisterResponse
import app.preferences.PreferenceHelper
import app.helpers.ConnectivityHelper
import app.helpers.ProgressDisplay
import app.helpers.Resource
import app.helpers.Status
import app.ui.onboard.dialog.DisplayNameClickListener
import app.ui.onboard.dialog.LoginTokenListener
import app.ui.onboard.setup.AuthViewModel
import timber.log.Timber

class LoginFragment : DaggerFragment(), GoogleApiClient.OnConnectionFailedListener {

    /**
     * Stays null until the token fetch completes, and stays null if the fetch fails. Requests sent
     * before then carry an empty string in its place.
     */
    var fcmToken: String? = null
    var firebaseAuth: FirebaseAuth? = null
    private var googleSignInClient: GoogleSignInClient? = null
    /**
     * Request code passed to startActivityForResult and matched in onActivityResult to pick out
     * the Google sign-in result.
     */
    private val signInRequestCode = 7
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Set in onAttach from the host activity, which runs before onViewCreated, so showLoading and
     * the render methods can rely on it.
     */
    private lateinit var progress: ProgressDisplay
    lateinit var preferenceHelper: PreferenceHelper

    /**
     * Asynchronous: the sign-in started right after it in onViewCreated can finish before the
     * token arrives.
     */
    private fun fetchFcmToken() {
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(object : OnCompleteListener<InstanceIdResult> {
            override fun onComplete(task: Task<InstanceIdResult>) {
                if (!task.isSuccessful) {
                    Timber.d("getInstanceId failed " + task.exception)
                    return
                }
                val result = task.result
                fcmToken = if (result != null) result.token else null
                Timber.d(fcmToken)
            }

        })
    }

    private fun showLoading() {
        progress.showProgress()
        Timber.i("-----loading-----")
    }

    /**
     * Scoped to this fragment, so the same instance and its LiveData values outlive a rebuilt
     * view. It is created on first use with the factory.
     */
    private val loginViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(LoginViewModel::class.java)
    }

    private val authViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(AuthViewModel::class.java)
    }

    /**
     * Kept on the fragment instance, not in the saved state, so a view rebuilt from the back stack
     * does not start sign-in again.
     */
    private var signInStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("param1")
            it.getString("param2")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Next reruns the whole sign-in path, including the connectivity check.
        requireView().findViewById<View>(R.id.next_view_login).setOnClickListener {
            signIn()
        }

        requireView().findViewById<ImageView>(R.id.iv_back_login).setOnClickListener {
            requireActivity().onBackPressed()
        }

        firebaseAuth = FirebaseAuth.getInstance()
        fetchFcmToken()

        // The ID token requested here is what onActivityResult turns into the Firebase credential.
        val signInOptions: GoogleSignInOptions = GoogleSignInOptions.Builder()
            .requestIdToken(getString(R.string.web_api_key))
            .requestEmail()
            .build()

        googleSignInClient = GoogleSignIn.getClient(requireActivity(), signInOptions)
        // Sign-in starts by itself when the screen first opens; Next starts it again.
        if (savedInstanceState == null && !signInStarted) {
            signIn()
        }

        // Bound to viewLifecycleOwner so updates stop with the view. Null values, set after a
        // result is handled, are skipped by the null check.
        authViewModel.loginResult.observe(viewLifecycleOwner, object : Observer<Resource<LoginResponse>> {
            override fun onChanged(resource: Resource<LoginResponse>?) {
                if (resource != null) {
                    renderLoginState(resource.status, resource.data, resource.message)
                }
            }

        })

        loginViewModel.registerResult.observe(viewLifecycleOwner, object : Observer<Resource<RegisterResponse>> {
            override fun onChanged(resource: Resource<RegisterResponse>?) {
                if (resource != null) {
                    renderRegisterState(resource.status, resource.data, resource.message)
                }
            }
        })
    }

    /**
     * A number the OTP answer called registered logs in with its verified OTP; a new one signs in
     * with Google and is then registered. When offline only a toast shows.
     */
    private fun signIn() {
        // Set before the connectivity check, so even an offline attempt counts as started.
        signInStarted = true
        if (!ConnectivityHelper.isOnline(requireActivity())) {
            ConnectivityHelper.showNoInternetToast(requireContext())
        } else if (arguments?.getBoolean("isExists") == true) {
            // The stored mobile number is sent both plain and Base64 encoded without line breaks.
            val phone = Base64.encodeToString(preferenceHelper.mobileNo?.toByteArray(), Base64.NO_WRAP)
            authViewModel.verifyLogin(LoginRequest(null, preferenceHelper.mobileNo, phone))
        } else {
            val intent: Intent? = googleSignInClient?.signInIntent
            // The chosen account comes back through onActivityResult under signInRequestCode.
            startActivityForResult(intent, signInRequestCode)
        }
    }

    /** The existing user's session is stored, the FCM token sent and the network subscribed. */
    private fun onLoggedIn(data: LoginResponse?) {
        // With a null or empty userLogInStatus nothing is saved or sent, yet renderLoginState
        // still navigates afterwards.
        val user = data?.userLogInStatus?.firstOrNull() ?: return
        preferenceHelper.saveAccessToken(user.user_accessToken)
        preferenceHelper.saveUserId(user.user_userId)
        preferenceHelper.saveUserName(user.user_name)
        preferenceHelper.saveUserEmail(user.user_email)
        // Access token and user id are read back from preferences just after being saved. A token
        // not yet fetched goes as an empty string.
        authViewModel.updateFcmToken(preferenceHelper.accessToken, FcmTokenUpdate(preferenceHelper.userId, fcmToken ?: ""))
        authViewModel.subscribeToMyNetwork(preferenceHelper.accessToken, mapOf("id" to preferenceHelper.userId))
    }

    /** An onboarded user goes to Home, leaving no onboarding screen behind. */
    private fun openHome() {
        val intent = Intent(requireActivity(), HomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    /**
     * Renders the register LiveData. SUCCESS saves the returned id and token, subscribes the user
     * and moves on; ERROR shows the message; LOADING shows progress.
     */
    private fun renderRegisterState(status: Status, data: RegisterResponse?, message: String?) {
        when (status) {
            Status.SUCCESS -> {
                progress.hideProgress()
                // With no body, only the progress is hidden and the screen stays.
                data?.let {
                    preferenceHelper.saveUserId(it.userId)
                    preferenceHelper.saveAccessToken(it.accessToken)
                    val metaData: MutableMap<String, String> = mutableMapOf()
                    // Read back from preferences right after being saved above.
                    metaData["id"] = preferenceHelper.userId!!
                    loginViewModel.subscribeToNetwork(preferenceHelper.accessToken!!, metaData)
                    // Handled once: a view made again must not move on again.
                    loginViewModel.registerResult.value = null
                    // For example, isUserOnboarded true opens Home and skips the business type
                    // screen, while false navigates to selectBusinessTypeFragment.
                    if (it.isUserOnboarded) {
                        openHome()
                        return
                    }
                    val controller = Navigation.findNavController(view!!)
                    controller.navigate(R.id.selectBusinessTypeFragment, null)
                }
            }

            Status.ERROR -> {
                showError(message)
            }

            Status.LOADING -> {
                showLoading()
            }
        }
    }

    /**
     * Renders the login LiveData. On SUCCESS the destination depends on the fragment's "isOnboard"
     * argument, not on the response.
     */
    private fun renderLoginState(status: Status, data: LoginResponse?, message: String?) {
        when (status) {
            Status.SUCCESS -> {
                progress.hideProgress()
                Toast.makeText(requireContext(), "Login Success", Toast.LENGTH_SHORT).show()
                // Cleared before navigating so the value is not redelivered to an observer on a
                // rebuilt view.
                authViewModel.loginResult.value = null
                onLoggedIn(data)
                if (arguments?.getBoolean("isOnboard") == true) {
                    openHome()
                    return
                }
                Navigation.findNavController(view!!).navigate(R.id.selectBusinessTypeFragment, null)
                Timber.i("$data")
            }

            Status.ERROR -> {
                showError(message)
            }

            Status.LOADING -> {
                showLoading()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == signInRequestCode) {
            val signInTask = GoogleSignIn.getSignedInAccountFromIntent(intent)

            try {
                // getResult throws ApiException when sign-in fails or is cancelled. That case is
                // only logged, and the screen stays as it is.
                val account = signInTask.getResult(ApiException::class.java)
                // Only the ID token is used; the access token argument is null.
                val credential = GoogleAuthProvider.getCredential(account?.idToken, null)
                val firebaseCredential = firebaseAuth?.signInWithCredential(credential)
                // The activity-scoped listener is removed when the activity stops. The outcome
                // goes to LoginTokenListener, built with this fragment.
                firebaseCredential?.addOnCompleteListener(requireActivity(), LoginTokenListener(this))
            } catch (e: ApiException) {
                Timber.d("signInResult:failed code=" + e.statusCode)
                Timber.d("signInResult:failed message=" + e.message)
            }
        }

    }

    /**
     * Stores the Firebase user's email, name and photo URL, then either asks for a display name or
     * registers straight away. A null user does nothing.
     */
    fun onUserSignedIn(user: FirebaseUser?) {
        user?.let {
            Timber.d("Name=> " + it.displayName)
            preferenceHelper.saveUserEmail(it.email)
            preferenceHelper.saveUserName(it.displayName)
            val url = it.photoUrl
            preferenceHelper.saveUserPicUrl(url?.toString())
            // A missing or empty display name opens a dialog whose Next button is handled by
            // DisplayNameClickListener with this dialog and fragment.
            if (it.displayName.isNullOrEmpty()) {
                val dialog = Dialog(requireContext())
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.enter_display_name_dialog)
                // Full screen behind its transparent background.
                dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // The keyboard opens with the dialog.
                dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                dialog.show()
                // Not cancelable, so back or outside taps do not dismiss it.
                dialog.setCancelable(false)
                dialog.findViewById<View>(R.id.next_view).setOnClickListener(DisplayNameClickListener(dialog, this))
            } else {
                // Both values come from preferences just saved from the Firebase user.
                registerUser(preferenceHelper.userName, preferenceHelper.userEmail!!)
            }
        }
    }

    /**
     * Sends the registration with the stored picture URL and mobile number, and the result arrives
     * through registerResult. Offline, only a toast shows and nothing is sent.
     */
    fun registerUser(userName: String?, email: String) {
        // encoded form of the stored mobile number
        val phone = Base64.encodeToString(preferenceHelper.mobileNo?.toByteArray(), Base64.NO_WRAP)
        if (ConnectivityHelper.isOnline(requireActivity())) {
            loginViewModel.register(
                RegisterRequest(
                    userName, email, preferenceHelper.userPicUrl, preferenceHelper.mobileNo,
                    "", "", phone, fcmToken ?: ""
                )
            )
        } else {
            ConnectivityHelper.showNoInternetToast(requireContext())
        }
    }

    /**
     * Only logged; no recovery is attempted.
     */
    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        Timber.i("onConnectionFailed:$connectionResult")
    }


    /**
     * Also hides the progress shown for LOADING, since ERROR replaces it.
     */
    fun showError(message: String?) {
        progress.hideProgress()
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        Timber.i(message)
    }

    /**
     * Marker the host activity must implement; onAttach checks for it.
     */
    interface OnFragmentInteractionListener

    /**
     * Throws if the host lacks OnFragmentInteractionListener or ProgressDisplay, so a wrong host
     * fails at attach time rather than at the first progress call.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is OnFragmentInteractionListener) {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
        if (requireActivity() !is ProgressDisplay) {
            throw RuntimeException(context.toString() + " must implement ProgressDisplay")
        }
        progress = requireActivity() as ProgressDisplay
    }
}
