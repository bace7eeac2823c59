/*
 * The fragment asks for fine location permission as soon as its view exists, reads the last known
 * location on a background thread, reverse-geocodes it into userAddress and saves that address as
 * JSON through preferenceHelper. At the same time it asks BusinessTypeViewModel for the user types
 * and lists them in a RecyclerView. Picking a type stores it in selectedUserType and sends a
 * UserTypeRequest built from userAddress and the stored user data. LiveData observers pass
 * loading, success and error states to the host's progress display and to dialogs. The Next button
 * navigates only once a type has been picked.
 */
package org.app.batterydukan.ui.main.onboard.businessType

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.helpers.ConnectivityHelper
import app.helpers.ProgressDisplay
import app.helpers.Resource
import app.helpers.SessionStore
import app.helpers.Status
import app.preferences.PreferenceHelper
import app.ui.onboard.businesstype.BusinessTypeDismissListener
import app.ui.onboard.businesstype.BusinessTypeSplashListener
import app.ui.onboard.businesstype.UserTypeAdapter
import app.ui.onboard.businesstype.UserTypeSelectListener
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnFailureListener
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import dagger.android.support.DaggerFragment
import java.io.IOException
import java.util.Locale
import kotlinx.android.synthetic.main.fragment_select_business_type.*
import org.app.batterydukan.R
import org.app.batterydukan.ui.model.OnBoardUserAddResponse
import org.app.batterydukan.ui.model.UserAddress
import org.app.batterydukan.ui.model.UserAddressRequest
import org.app.batterydukan.ui.model.UserType
import org.app.batterydukan.ui.model.UserTypeRequest
import org.app.batterydukan.ui.model.UserTypesResponse
import org.jetbrains.anko.doAsync
import timber.log.Timber

/**
 * The host activity must implement both OnFragmentInteractionListener and ProgressDisplay, or
 * onAttach throws.
 */
class SelectBusinessTypeFragment : DaggerFragment(), UserTypeSelectListener {

    /**
     * Created anew in handleUserTypes on each successful load; reading it before the first success
     * throws because it is lateinit.
     */
    lateinit var userBusinessTypeAdapter: UserTypeAdapter
    /**
     * Must be assigned before businessViewModel is first read in onViewCreated, because the lazy
     * initializer uses it at that moment.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Set in onAttach by casting the host activity, so it is usable from then on.
     */
    lateinit var progress: ProgressDisplay
    /**
     * Must be assigned before reverseGeocode or onUserTypeSelected run; both read and write stored
     * user data through it.
     */
    lateinit var preferenceHelper: PreferenceHelper
    /**
     * Becomes true after the app settings screen returns, so a permission that is still
     * permanently denied does not reopen settings in a loop.
     */
    var hasReturnedFromSettings: Boolean = false
    /**
     * Starts as an empty UserType whose isSelected flag the Next button checks; onUserTypeSelected
     * replaces it and onPause clears the flag.
     */
    var selectedUserType = UserType()
    /**
     * Scoped to this fragment and built on first access, which happens in onViewCreated.
     */
    private val businessViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(BusinessTypeViewModel::class.java)
    }

    /**
     * Filled in place by reverseGeocode on a background thread and read by buildUserTypeRequest
     * when a type is picked.
     */
    var userAddress: UserAddress? = UserAddress()
    /**
     * Request code for the settings screen; onActivityResult matches on it.
     */
    val locationSettingsRequestCode = 0x1B1

    /**
     * Turns null address lines, city and pin code into empty strings and forces the country to
     * "India" whatever it held before, so a value such as "Nepal" becomes "India".
     */
    private fun normalizeAddress() {
        userAddress?.let { address ->
            if (address.fullAddress1.isNullOrEmpty()) address.fullAddress1 = ""
            if (address.fullAddress2.isNullOrEmpty()) address.fullAddress2 = ""
            if (address.city.isNullOrEmpty()) address.city = ""
            if (address.pinCode.isNullOrEmpty()) address.pinCode = ""
            if (address.country.isNullOrEmpty() || address.country != "India") {
                address.country = "India"
            }
        }
    }

    /**
     * Allows exactly one repeat of an empty geocoder lookup; it is never reset, so later empty
     * lookups in the same instance give up at once.
     */
    private var geocodeRetryAllowed = true

    /**
     * The two argument strings are read and discarded; nothing else in the class uses them.
     */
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

    override fun onPause() {
        super.onPause()
        // Clearing the flag means a user who comes back to this screen has to tap a type again
        // before Next lets them through.
        selectedUserType.isSelected = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_select_business_type, container, false)
    }

    /**
     * Success only hides the progress display. An error shows a dialog that cannot be cancelled
     * and whose OK is handled by BusinessTypeSplashListener; message!! throws if the error carries
     * no text.
     */
    private fun handleOnBoardUser(status: Status?, response: OnBoardUserAddResponse?, message: String?) {
        when (status) {
            Status.LOADING -> {
                progress.showProgress()
            }
            Status.SUCCESS -> {
                progress.hideProgress()
            }
            Status.ERROR -> {
                progress.hideProgress()
                val failMessage = message!!
                val title = getString(R.string.onboard_failed)
                val builder = activity?.let {
                    AlertDialog.Builder(it).apply {
                        setPositiveButton("Ok", BusinessTypeSplashListener(this@SelectBusinessTypeFragment))
                    }
                }
                builder?.setMessage(failMessage)
                builder?.setTitle(title)
                builder?.setCancelable(false)
                builder?.create()
                builder?.show()
            }
            else -> {}
        }
    }

    /**
     * On success it builds a fresh adapter from the response types, where types!! throws if they
     * are null, and registers this fragment as listener so that a tap reaches onUserTypeSelected.
     */
    private fun handleUserTypes(status: Status?, response: UserTypesResponse?, message: String?) {
        when (status) {
            Status.LOADING -> {
                progress.showProgress()
            }
            Status.SUCCESS -> {
                progress.hideProgress()
                response?.let {
                    val types = it.types!!
                    userBusinessTypeAdapter = UserTypeAdapter(types, requireContext())
                    rv_userTypes.layoutManager = LinearLayoutManager(requireContext())
                    rv_userTypes.adapter = userBusinessTypeAdapter
                    userBusinessTypeAdapter.listener = this
                }
            }

            Status.ERROR -> {
                showGenericError()
            }
            else -> {}
        }
    }

    /**
     * Shows a toast and hides the progress display, so a failed load does not leave the spinner
     * running.
     */
    private fun showGenericError() {
        ConnectivityHelper.showToast(
            requireContext(),
            getString(R.string.something_went_wrong)
        )
        progress.hideProgress()
    }

    /**
     * The dialog cannot be cancelled, so the user has to press OK, and that press goes through
     * BusinessTypeDismissListener.
     */
    private fun showAlertDialog(message: String, title : String) {
        val builder = activity?.let {
            AlertDialog.Builder(it).apply {
                setPositiveButton("Ok", BusinessTypeDismissListener(this@SelectBusinessTypeFragment))
            }
        }
        builder?.setMessage(message)
        builder?.setTitle(title)
        builder?.setCancelable(false)
        builder?.create()
        builder?.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The permission check starts before the types are fetched, so location lookup and the
        // network call run side by side.
        requestLocationPermission()

        next_view_business_type.setOnClickListener {
            if (selectedUserType.isSelected) {
                val bundle = Bundle()
                // The next screen gets the chosen type's name and id under the keys "businessType"
                // and "typeId".
                bundle.putString("businessType", selectedUserType.name)
                bundle.putString("typeId", selectedUserType.id)
                view.findNavController().navigate(R.id.companyOrBrandDetailFragment, bundle)
            }else{
                ConnectivityHelper.showToast(requireContext(),"Please select a business type.")
            }

        }
        // When offline only a toast appears and the list stays empty; nothing fetches again later.
        if (ConnectivityHelper.isOnline(requireActivity())) {
            businessViewModel.fetchUserTypes()
        } else {
            ConnectivityHelper.showNoInternetToast(requireContext())
        }



        // Observers are tied to the view lifecycle, so a view made again gets one set of them.
        businessViewModel.userTypesLiveData.observe(viewLifecycleOwner, Observer<Resource<UserTypesResponse>> { res ->
            res?.let {
                handleUserTypes(res.status, res.data, res.message)
            }
        })

        //Handle on boarding OnBoard User
        businessViewModel.onBoardUserLiveData.observe(
            viewLifecycleOwner,
            Observer<Resource<OnBoardUserAddResponse>> { res ->
                res?.let {
                    handleOnBoardUser(
                        res.status,
                        res.data,
                        res.message
                    )
                }
            })

        iv_back_btn_business.setOnClickListener {
            // Back finishes the whole host activity rather than popping this fragment.
            requireActivity().finish()
        }
    }

    /**
     * Any result code from the settings screen triggers a fresh permission check; the flag set
     * first stops a second trip to settings.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == locationSettingsRequestCode) {
            hasReturnedFromSettings = true
            requestLocationPermission()
        }
    }

    /**
     * Dexter checks ACCESS_FINE_LOCATION and sends the outcome to the listener below. A grant
     * starts the location lookup, a permanent denial opens the app settings page once, and a plain
     * denial shows the alert dialog, whose OK asks again through handleDismiss.
     */
    private fun requestLocationPermission() {
        val multiplePermissionsListener = object : MultiplePermissionsListener {
            override fun onPermissionRationaleShouldBeShown(
                permissions: MutableList<PermissionRequest>?,
                token: PermissionToken?
            ) {
                // Continues straight to the system prompt without showing a rationale first.
                token?.continuePermissionRequest()
            }

            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                if (report.areAllPermissionsGranted()) {

                    onPermissionGranted()
                } else if (report.isAnyPermissionPermanentlyDenied) {
                    // After one visit to settings, a later permanent denial does nothing at all,
                    // with no toast and no dialog.
                    if (!hasReturnedFromSettings) {
                        ConnectivityHelper.showToast(requireContext(), "Please grant location permission")
                        val intent = Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:org.app.batterydukan")
                        )
                        startActivityForResult(intent, locationSettingsRequestCode)
                    }
                } else {
                    showAlertDialog(
                        "We won’t be able to show your correct product prices without your location.",
                        "Location permission denied."
                    )
                }
            }
        }

        Dexter.withActivity(requireActivity())
            .withPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            .withListener(multiplePermissionsListener)
            .check()
    }

    private fun onPermissionGranted() {
        // Moves the work off the calling thread; fetchLastLocation itself only registers
        // listeners.
        doAsync {
            fetchLastLocation()
        }
    }

    /**
     * The lookup goes ahead if either fine or coarse location is granted, and stops quietly when
     * the fragment has no activity or neither is granted.
     */
    @SuppressLint("MissingPermission")
    private fun fetchLastLocation() {
        try {
            activity ?: return
            val locationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
            if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            // lastLocation can deliver null when no fix is cached, and updateLocation then does
            // nothing.
            locationClient.lastLocation
                .addOnSuccessListener { location ->
                    // The listener runs on the main thread, so the Geocoder lookup goes back off it.
                    doAsync { updateLocation(location) }
                }.addOnFailureListener(OnFailureListener { e ->
                    Timber.d("Error trying to get last GPS location")
                    e.printStackTrace()
                })
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    /**
     * A null location leaves userAddress and the saved address unchanged.
     */
    private fun updateLocation(location: Location?) {
        location?.let {
            reverseGeocode(location.latitude, location.longitude)
        }
    }

    /**
     * Asks for up to five English addresses but uses only the first. An IOException or an empty
     * result retries once by calling itself; if the second try is also empty it returns without
     * saving. Any other throwable is caught below, so a crash here never reaches the caller.
     */
    private fun reverseGeocode(latitude: Double, longitude: Double) {
        try {
            var addresses: List<Address>?
            val geocoder = Geocoder(activity, Locale.ENGLISH)
            try {
                addresses = geocoder.getFromLocation(
                    latitude,
                    longitude,
                    5
                )
            } catch (ioErr: IOException) {
                ioErr.printStackTrace()
                addresses = null
            }
            when {
                addresses == null || addresses.isEmpty() -> {
                    // Retry the lookup only once
                    if (geocodeRetryAllowed) {
                        geocodeRetryAllowed = false
                        reverseGeocode(latitude, longitude)
                    }
                }
                else -> {
                    val locationAddress = addresses[0] ?: return
                    val address = locationAddress.getAddressLine(0)
                    Timber.d(address)
                    // Region prefers subAdminArea and falls back to adminArea.
                    val region: String = if (locationAddress.subAdminArea != null) {
                        locationAddress.subAdminArea
                    } else {
                        locationAddress.adminArea
                    }
                    // If both locality and subAdminArea are null, city!! below throws, and the
                    // outer catch skips the save.
                    val city = locationAddress.locality ?: locationAddress.subAdminArea
                    val state = locationAddress.adminArea
                    val country = locationAddress.countryName
                    val postalCode = locationAddress.postalCode
                    // Caps the address at 150 characters.
                    val plen = if (address.length <= 150) address.length else 150
                    val latLong = "$latitude,$longitude"
                    // fullAddress1 and fullAddress2 end up holding the same text.
                    userAddress!!.let {
                        it.city = city!!
                        it.state = state
                        it.country = country
                        it.pinCode = postalCode
                        if (address.subSequence(0, plen).isEmpty()) {
                            it.fullAddress1 = ""
                            it.fullAddress2 = ""
                        } else {
                            it.fullAddress1 = address.substring(0, plen)
                            it.fullAddress2 = address.substring(0, plen)
                        }
                        it.region = region
                        it.latitude = latitude.toString()
                        it.longitude = longitude.toString()
                        it.latLong = latLong
                    }
                    // Saving happens only on this path, so the stored address changes only after a
                    // complete lookup.
                    preferenceHelper.saveUserAddress(SessionStore.addressToJson(userAddress!!))
                }
            }
        } catch (th: Throwable) {
            // On failure the in-memory country is set to "India"; nothing is saved to preferences.
            th.printStackTrace()
            Timber.d(th.message)
            userAddress?.country = "India"
            SessionStore.addressToJson(userAddress!!)

        }
    }

    /**
     * Copies userAddress into the request, with region sent as district and an empty or null
     * country sent as "India". It also adds the stored user id and email, and the userName
     * argument goes in as given.
     */
    private fun buildUserTypeRequest(userName: String, userType: String): UserTypeRequest {
        val userTypeRequest = UserTypeRequest()
        val userAddressRequest = UserAddressRequest()
        userAddressRequest.fulladdress1 = userAddress?.fullAddress1
        userAddressRequest.fulladdress2 = userAddress?.fullAddress2
        userAddressRequest.district = userAddress?.region
        userAddressRequest.city = userAddress?.city
        userAddressRequest.state = userAddress?.state
        userAddress?.country.let {
            if (it.isNullOrEmpty()) {
                userAddressRequest.country = "India"
            } else {
                userAddressRequest.country = userAddress?.country
            }
        }
        userAddressRequest.pincode = userAddress?.pinCode
        userAddressRequest.latitude = userAddress?.latitude
        userAddressRequest.longitude = userAddress?.longitude
        userTypeRequest.address = userAddressRequest
        userTypeRequest.userId = preferenceHelper.userId
        userTypeRequest.userType = userType
        userTypeRequest.userEmail = preferenceHelper.userEmail
        if (userName.isEmpty()) {
            userTypeRequest.userName = ""
        } else {
            userTypeRequest.userName = userName
        }

        return userTypeRequest
    }

    /**
     * Every tap sends a request right away, so changing the choice sends it again with the same
     * address.
     */
    override fun onUserTypeSelected(userType: UserType) {
        selectedUserType = userType
        if (userAddress != null) {
            normalizeAddress()
            // The address sent is whatever reverseGeocode has written so far, which may still be
            // empty if the lookup has not finished.
            businessViewModel.submitUserType(preferenceHelper.accessToken,
                buildUserTypeRequest(
                    preferenceHelper.userName!!,
                    userType.name!!
                )
            )
        } else {
            userAddress?.country = "India"
            SessionStore.addressToJson(userAddress!!)
            userAddress = SessionStore.addressFromJson(
                    preferenceHelper.preferences.getString("user_address", "")!!
            )
            normalizeAddress()
            businessViewModel.submitUserType(preferenceHelper.accessToken,
                buildUserTypeRequest(
                    preferenceHelper.userName!!,
                    userType.name!!
                )
            )
        }

    }

    /**
     * Both interface checks run before progress is assigned, so a host lacking either one fails
     * here rather than later at showProgress.
     */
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

    override fun onDetach() {
        super.onDetach()

    }


    /**
     * Marker the host activity must implement; it declares no methods.
     */
    interface OnFragmentInteractionListener

    companion object {
        /**
         * OK on the "Location permission denied." dialog (BusinessTypeDismissListener): asks for
         * the location permission again.
         */
        @JvmStatic
        fun handleDismiss(fragment: SelectBusinessTypeFragment) {
            fragment.requestLocationPermission()
        }
    }
}
