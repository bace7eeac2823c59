/*
 * Lets the user edit their profile. It loads the current profile into the form, checks the name,
 * mobile number and email before submitting them, and turns a pincode into a full address that is
 * sent as an address update. Profile and postal code results from ProfileViewModel go straight to
 * their handlers, while update and address results pass through ResponseObserver. Each handler
 * shows progress on LOADING, hides it on SUCCESS and shows a toast on ERROR. The postal code
 * handler fills userAddress, which is saved to preferences once the address update succeeds.
 */
package org.app.batterydukan.ui.main.profile.userProfile

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.google.gson.Gson
import dagger.android.support.DaggerFragment
import kotlinx.android.synthetic.main.enter_display_name_dialog.next_view
import kotlinx.android.synthetic.main.enter_display_name_dialog.textView27
import kotlinx.android.synthetic.main.enter_display_name_dialog.textView3
import kotlinx.android.synthetic.main.fragment_edit_business_profile.*
import org.app.batterydukan.R
import app.preferences.PreferenceHelper
import app.pincode.PincodeClickListener
import app.pincode.PincodeHost
import org.app.batterydukan.ui.model.BaseResponse
import org.app.batterydukan.ui.model.PostalCodeResponse
import org.app.batterydukan.ui.model.UpdateUserDetail
import org.app.batterydukan.ui.model.UserAddress
import org.app.batterydukan.ui.model.UserAddressRequest
import org.app.batterydukan.ui.model.UserProfileResponse
import app.helpers.ProgressDisplay
import app.helpers.SessionStore
import app.helpers.Status
import app.helpers.ConnectivityHelper
import timber.log.Timber

/**
 * Serves as the PincodeHost, exposing profileViewModel and pincodeString to the pincode flow, and
 * as the click listener for the address edit icon.
 */
class EditProfileFragment : DaggerFragment(), View.OnClickListener, PincodeHost {

    /**
     * Built up field by field in handlePostalCodeResponse. A field is only overwritten when the
     * new post office value is non-empty, so values from an earlier lookup can remain. Its JSON is
     * saved in onUpdateSuccess.
     */
    private val userAddress = UserAddress()

    /**
     * Created on first access, which happens in onViewCreated, so viewModelFactory must already be
     * set by then or reading the lateinit throws.
     */
    override val profileViewModel: ProfileViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[ProfileViewModel::class.java]
    }

    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var progress: ProgressDisplay
    lateinit var preferenceHelper: PreferenceHelper
    /**
     * Must be assigned before a postal code SUCCESS arrives, because handlePostalCodeResponse
     * reads it for the full address and the pin code, and reading an unassigned lateinit throws.
     */
    override lateinit var pincodeString: String

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface OnFragmentInteractionListener {

    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Called by handleAddressResponse on success; saves the address assembled from the pincode
     * lookup and closes the hosting activity.
     */
    fun onUpdateSuccess() {
        progress.hideProgress()
        preferenceHelper.saveUserAddress(SessionStore.addressToJson(userAddress))
        requireActivity().finish()
    }

    fun showLoading() {
        progress.showProgress()
        Timber.d("-----loading-----")
    }

    /**
     * Every field is checked before deciding, so one pass can show several toasts, and the update
     * is sent only if all three checks pass. For example, an empty name with a valid phone and
     * email shows one toast and sends nothing.
     */
    fun validateAndUpdate() {
        val userDetail = UpdateUserDetail()
        var isValid = true
        if (et_name.text.isNullOrEmpty()) {
            ConnectivityHelper.showToast(requireContext(), "User name can not be empty.")
            isValid = false
        } else {
            userDetail.name = et_name.text.toString()
        }
        if (et_phone_number.text.isNullOrEmpty()) {
            ConnectivityHelper.showToast(requireContext(), "Mobile no can not be empty.")
            isValid = false
        } else {
            // The global-number check allows '+', '.' and '-', so an input like "98765-4321" passes
            // and, being ten characters, is accepted.
            if (!PhoneNumberUtils.isGlobalPhoneNumber(et_phone_number.text.toString())) {
                ConnectivityHelper.showToast(requireContext(), "Mobile no is not valid.")
                isValid = false
            } else {
                // The ten-character rule is applied only after the format check, so badly
                // formatted input reports the format error rather than the length one.
                if (et_phone_number.text.length == 10) {
                    userDetail.contactNumber = et_phone_number.text.toString()
                } else {
                    ConnectivityHelper.showToast(requireContext(), "Mobile no must be 10 digit.")
                    isValid = false

                }

            }


        }
        if (et_email.text.isNullOrEmpty()) {
            ConnectivityHelper.showToast(requireContext(), "EmailId  can not be empty.")
            isValid = false
        } else {
            val target: CharSequence? = et_email.text

            // The email is accepted only when it matches the platform EMAIL_ADDRESS pattern; the
            // isEmpty test repeats the earlier empty check.
            if (!TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches()) {
                userDetail.email = et_email.text.toString()
            } else {
                ConnectivityHelper.showToast(requireContext(), "EmailId is not valid.")
                isValid = false
            }

        }
        // userId and approved are filled in even when validation fails, but the object is then
        // never sent.
        userDetail.userId = preferenceHelper.getUserId()
        userDetail.approved = true
        if (isValid) {
            profileViewModel.updateUserDetail(userDetail)
        }

    }

    /**
     * A null message falls back to the generic something_went_wrong string.
     */
    fun showError(message: String?) {
        progress.hideProgress()
        ConnectivityHelper.showToast(
            requireContext(),
            message ?: getString(R.string.something_went_wrong)
        )
        Timber.d(message)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.ic_edit_address -> {
                // Reuses the display-name dialog layout for pincode entry: the extra label is
                // hidden, the input is relabelled, numeric and capped at six characters, and the
                // button reads submit.
                val dialog = Dialog(requireContext())
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.enter_display_name_dialog)
                dialog.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                dialog.show()
                dialog.setCancelable(true)
                dialog.textView27.visibility = View.GONE
                dialog.et_name.hint = getString(R.string.enter_pincode)
                dialog.et_name.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
                dialog.et_name.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(6))
                dialog.textView3.text = getString(R.string.submit)
                // Submission is left to PincodeClickListener, which receives the dialog and this
                // fragment as its host.
                dialog.next_view.setOnClickListener(PincodeClickListener(dialog, this))

            }


        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("param1")
            it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_edit_business_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the fetch sets a value before the observers below are attached, LiveData still
        // delivers that latest value once the observer becomes active.
        profileViewModel.fetchProfile(false)

        profileViewModel.profileResult.observe(this, Observer {
            it?.let {
                handleProfileResponse(it.status, it.data, it.message)
            }
        })

        // Type 0 routes to handleUpdateResponse and type 1 to handleAddressResponse.
        profileViewModel.updateResult.observe(this, ResponseObserver(0, this))
        profileViewModel.addressResult.observe(this, ResponseObserver(1, this))
        profileViewModel.postalCodeResult.observe(this, Observer {
            it?.let {
                handlePostalCodeResponse(it.status, it.data, it.message)
            }
        })

        ic_edit_address.setOnClickListener(this)


    }

    fun handleAddressResponse(status: Status, data: BaseResponse?, message: String?) {
        when (status) {
            Status.LOADING -> showLoading()
            Status.SUCCESS -> onUpdateSuccess()
            Status.ERROR -> showError(message)
        }
    }

    fun handleUpdateResponse(status: Status, data: BaseResponse?, message: String?) {
        when (status) {
            Status.LOADING -> showLoading()
            Status.SUCCESS -> {

                progress.hideProgress()


                // The saved name comes from the form field, trimmed, not from the response. If
                // data is null, only the progress is hidden and the screen stays open.
                data?.let {
                    preferenceHelper.saveUserName(et_name.text.toString().trim())
                    ConnectivityHelper.showToast(requireContext(), data.message!!)
                    requireActivity().finish()

                }

            }
            Status.ERROR -> showError(message)
        }
    }

    fun handleProfileResponse(status: Status, data: UserProfileResponse?, message: String?) {
        when (status) {
            Status.LOADING -> showLoading()
            Status.SUCCESS -> {
                progress.hideProgress()

                // A null data or user leaves the form fields unchanged.
                data?.let {
                    it.user?.let { user ->

                        et_name.setText(user.name)
                        // This places the cursor at the end of the name, or at the start when the
                        // user has no name.
                        et_name.setSelection(user.name?.length ?: 0)
                        et_address.setText(user.address?.fulladdress1)
                        et_phone_number.setText(user.contactNumber)
                        et_email.setText(user.email)
                        et_role.setText(user.userType)


                    }

                }

            }
            Status.ERROR -> showError(message)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching throws unless the host implements OnFragmentInteractionListener and is a
        // ProgressDisplay, which becomes the progress indicator used by every handler.
        if (context !is OnFragmentInteractionListener) {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
        if (requireActivity() is ProgressDisplay) {
            progress = requireActivity() as ProgressDisplay
        } else {
            throw RuntimeException(context.toString() + " must implement ProgressDisplay")
        }

    }

    fun handlePostalCodeResponse(status: Status, data: PostalCodeResponse?, message: String?) {
        when (status) {
            Status.LOADING -> showLoading()
            Status.SUCCESS -> {
                progress.hideProgress()
                data?.let {
                    Timber.i("pincodeResponse=>%s", Gson().toJson(it))

                    // Assumes the response carries a post office list with at least one entry.
                    val postOfficeResponseList = it.postOffice!!

                    // The address is built from the last post office returned for the pincode
                    val postOfficeData =
                        postOfficeResponseList[postOfficeResponseList.size - 1]

                    Timber.i(
                        "postOfficeData=>%s",
                        Gson().toJson(postOfficeData)
                    )
                    // City comes from taluk, else from circle. If both are empty, taluk stays an
                    // empty string and the city keeps its earlier value.
                    var taluk: String? = ""
                    if (!postOfficeData.taluk.isNullOrEmpty()) {
                        taluk = postOfficeData.taluk

                        taluk?.let { value -> userAddress.city = value }

                    } else {
                        if (!postOfficeData.circle.isNullOrEmpty()) {
                            taluk = postOfficeData.circle
                            taluk?.let { value -> userAddress.city = value }

                        }

                    }
                    var state: String? = ""
                    if (!postOfficeData.state.isNullOrEmpty()) {
                        state = postOfficeData.state
                        state?.let { value -> userAddress.state = value }
                    }
                    var country: String? = ""
                    if (!postOfficeData.country.isNullOrEmpty()) {
                        country = postOfficeData.country
                        country?.let { value -> userAddress.country = value }
                    }
                    // Region comes from district, else from division, with the same empty-string
                    // default.
                    var region: String? = ""
                    if (!postOfficeData.district.isNullOrEmpty()) {

                        region = postOfficeData.district
                        region?.let { value -> userAddress.region = value }

                    } else {
                        if (!postOfficeData.division.isNullOrEmpty()) {
                            region = postOfficeData.division
                            region?.let { value -> userAddress.region = value }
                        }

                    }


                    // Parts are joined with single spaces, so taluk T, region R, state S, country
                    // C and pincode 560001 give "T R S C 560001"; an empty part leaves a double
                    // space.
                    val fullAddress = "$taluk $region $state $country $pincodeString"
                    userAddress.fullAddress1 = fullAddress
                    // The country on userAddress, and so in the request, is fixed to India, while
                    // the full address text keeps the country from the post office.
                    userAddress.country = "India"
                    userAddress.pinCode = pincodeString
                    // Copies userAddress into the request. fullAddress2, latitude and longitude
                    // are sent as they already stand, because this handler never sets them.
                    val addressRequest = UserAddressRequest()
                    addressRequest.fulladdress1 = userAddress.fullAddress1
                    addressRequest.fulladdress2 = userAddress.fullAddress2
                    addressRequest.district = userAddress.region
                    addressRequest.city = userAddress.city
                    addressRequest.state = userAddress.state
                    addressRequest.country = userAddress.country
                    addressRequest.pincode = userAddress.pinCode
                    addressRequest.latitude = userAddress.latitude
                    addressRequest.longitude = userAddress.longitude
                    // The result comes back through addressResult, and on success onUpdateSuccess
                    // saves userAddress.
                    profileViewModel.updateAddress(addressRequest)
                }


            }
            Status.ERROR -> showError(message)
        }
    }
}
