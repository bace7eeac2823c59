/*
 * Loads, shows and submits a business profile for the business type the host activity reports, and
 * uploads a business card or shop photo to S3 for it. onAttach binds the host as progress display
 * and activity. onViewCreated shapes the form for the type, requests roles (and brands for a
 * company), and routes every ViewModel LiveData to a handler. A successful role list triggers the
 * profile load, whose handler fills the fields and spinners and copies stored image URLs into the
 * request objects. A picked image is uploaded at once; UploadListener keeps its URL until
 * submitProfile copies it into the request for the current type.
 */
package org.app.batterydukan.ui.main.profile.businesssProfile

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.amazonaws.services.s3.model.ObjectMetadata
import com.bumptech.glide.Glide
import com.karumi.dexter.Dexter
import java.io.File
import java.util.Date
import java.util.UUID
import org.app.batterydukan.R
import app.preferences.PreferenceHelper
import app.aws.AwsClientHolder
import app.feed.holders.CreatePostPermissionListener
import org.app.batterydukan.ui.model.AddCompanyProfileRequest
import org.app.batterydukan.ui.model.AddRetailerProfileRequest
import org.app.batterydukan.ui.model.AddServiceCenterRequest
import org.app.batterydukan.ui.model.AddSupplierRequest
import org.app.batterydukan.ui.model.BaseProfileSubmitResponse
import org.app.batterydukan.ui.model.BrandsResponse
import org.app.batterydukan.ui.model.BusinessProfileResponse
import org.app.batterydukan.ui.model.CompanyProfileResponse
import org.app.batterydukan.ui.model.RetailerProfileResponse
import org.app.batterydukan.ui.model.RoleListModel
import org.app.batterydukan.ui.model.ServiceCenterProfileResponse
import org.app.batterydukan.ui.model.SupplierProfileResponse
import app.helpers.ConnectivityHelper
import app.helpers.LetterTileProvider
import app.helpers.MediaPickerFragment
import app.helpers.ProgressDisplay
import app.helpers.Resource
import app.helpers.SessionStore
import app.helpers.Status
import timber.log.Timber

class BusinessProfileFragment : MediaPickerFragment() {
    /**
     * Selects which image slot the current pick and upload fill: false for the business card, true
     * for the shop photo. PhotoPickerClickListener sets it, onActivityResult reads it to choose
     * the preview, and uploadImage copies it into UploadListener. A later click therefore cannot
     * redirect an upload that is already running.
     */
    private var isShopPhoto = false

    /**
     * Copied from the host activity in onViewCreated and sent with the role list request; null is
     * sent as an empty string.
     */
    private var sourceId: String? = null
    /**
     * Copied from the host activity in onViewCreated. It is compared case-insensitively in both
     * onViewCreated and submitProfile to choose the form layout and the request type.
     */
    private var businessType: String? = null
    /**
     * The host activity, cast in onAttach. It is shown on LOADING and when an upload starts, and
     * hidden on SUCCESS, on ERROR, and when an upload completes or fails.
     */
    private lateinit var progress: ProgressDisplay
    /**
     * Assigned in onAttach only when the host is a BusinessProfileActivity. Otherwise it stays
     * uninitialised, and the first read in onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: BusinessProfileActivity
    /**
     * File path of the most recently picked image, set in onActivityResult. It stays null until
     * the first pick, and uploadImage then only shows a toast.
     */
    private var pickedImagePath: String? = null
    /**
     * Public URL of the last completed shop photo upload. While null or empty, submitProfile
     * leaves the request's existing shop photo URL as it is.
     */
    private var shopPhotoUrl: String? = null
    /**
     * Public URL of the last completed business card upload. It is used by submitProfile in the
     * same way as shopPhotoUrl.
     */
    private var bizCardUrl: String? = null
    private lateinit var tileProvider: LetterTileProvider

    // type role id -> role name
    private val roleNames: MutableMap<String?, String?> = mutableMapOf()
    // brand id -> brand name
    private val brandNames: MutableMap<String?, String?> = mutableMapOf()

    /**
     * The request objects live as long as the fragment. Image URLs that
     * handleBusinessProfileResult copies into them are resent on every submit until a new upload
     * replaces them.
     */
    private val retailerRequest = AddRetailerProfileRequest()
    private val supplierRequest = AddSupplierRequest()
    private val serviceCenterRequest = AddServiceCenterRequest()
    private val companyRequest = AddCompanyProfileRequest()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("param1")
            it.getString("param2")
        }
    }

    /**
     * Builds and sends the request for the current businessType. Each branch takes userId from
     * preferences and finds typeRoleId by matching the role spinner's selected name against
     * roleNames values; if nothing matches, typeRoleId is null. A type without a branch here, such
     * as "Garage owner", sends nothing. The access token is asserted non-null, so a missing token
     * throws NullPointerException.
     */
    fun submitProfile() {
        // A null businessType becomes the string "null", so it matches no branch.
        if (businessType.toString().equals("Retailer", ignoreCase = true)) {
            retailerRequest.userId = preferenceHelper.getUserId()
            var typeRoleId: String? = null
            // The loop has no break, so when two ids share a name the last one in map order wins.
            // With roleNames {"r1"→"Owner", "r2"→"Owner"} and "Owner" selected, typeRoleId is
            // "r2".
            for (rol in roleNames) {
                if (requireView().findViewById<Spinner>(R.id.role_spinner).selectedItem == rol.value) {
                    typeRoleId = rol.key.toString()
                }
            }
            retailerRequest.typeRoleId = typeRoleId
            retailerRequest.outletName = requireView().findViewById<EditText>(R.id.et_outlet_name).text.toString()
            retailerRequest.bizDesc = requireView().findViewById<EditText>(R.id.et_business_desc).text.toString()
            retailerRequest.gstNumber = requireView().findViewById<EditText>(R.id.et_gst).text.toString()
            // With no new upload, the field is left as it was. That is the URL copied from the
            // loaded profile, or null if the profile had none.
            if (bizCardUrl.isNullOrEmpty()) {
                retailerRequest.bizCardImgUrl = retailerRequest.bizCardImgUrl
            } else {
                retailerRequest.bizCardImgUrl = bizCardUrl
            }
            // Only the Retailer and ServiceCenter branches send a shop photo. These are the two
            // types for which onViewCreated shows the shop photo card.
            if (shopPhotoUrl.isNullOrEmpty()) {
                retailerRequest.shopPhotoImgUrl = retailerRequest.shopPhotoImgUrl
            } else {
                retailerRequest.shopPhotoImgUrl = shopPhotoUrl
            }
            businessProfileViewModel.submitRetailerProfile(preferenceHelper.getAccessToken()!!, retailerRequest)
        } else if (businessType.toString().equals("Distributor", ignoreCase = true)) {
            supplierRequest.userId = preferenceHelper.getUserId()
            var typeRoleId: String? = null
            for (rol in roleNames) {
                if (requireView().findViewById<Spinner>(R.id.role_spinner).selectedItem == rol.value) {
                    typeRoleId = rol.key.toString()
                }
            }
            supplierRequest.typeRoleId = typeRoleId
            // brands is always sent as null for this type.
            supplierRequest.brands = null
            // The name typed into et_outlet_name goes out as firstName.
            // handleBusinessProfileResult fills the same field from the supplier's firstName, so
            // the value round-trips.
            supplierRequest.firstName = requireView().findViewById<EditText>(R.id.et_outlet_name).text.toString()
            supplierRequest.bizDesc = requireView().findViewById<EditText>(R.id.et_business_desc).text.toString()
            supplierRequest.gstNumber = requireView().findViewById<EditText>(R.id.et_gst).text.toString()
            if (bizCardUrl.isNullOrEmpty()) {
                supplierRequest.bizCardImgUrl = supplierRequest.bizCardImgUrl
            } else {
                supplierRequest.bizCardImgUrl = bizCardUrl
            }
            businessProfileViewModel.submitSupplierProfile(preferenceHelper.getAccessToken()!!, supplierRequest)
        } else if (businessType.toString().equals("ServiceCenter", ignoreCase = true)) {
            serviceCenterRequest.userId = preferenceHelper.getUserId()
            var typeRoleId: String? = null
            for (rol in roleNames) {
                if (requireView().findViewById<Spinner>(R.id.role_spinner).selectedItem == rol.value) {
                    typeRoleId = rol.key.toString()
                }
            }
            serviceCenterRequest.typeRoleId = typeRoleId
            serviceCenterRequest.brands = null
            // For a service center, the same outlet-name field is sent as firmName.
            serviceCenterRequest.firmName = requireView().findViewById<EditText>(R.id.et_outlet_name).text.toString()
            serviceCenterRequest.bizDesc = requireView().findViewById<EditText>(R.id.et_business_desc).text.toString()
            serviceCenterRequest.gstNumber = requireView().findViewById<EditText>(R.id.et_gst).text.toString()
            if (bizCardUrl.isNullOrEmpty()) {
                serviceCenterRequest.bizCardImgUrl = serviceCenterRequest.bizCardImgUrl
            } else {
                serviceCenterRequest.bizCardImgUrl = bizCardUrl
            }
            if (shopPhotoUrl.isNullOrEmpty()) {
                serviceCenterRequest.photoServiceCenterImgUrl = serviceCenterRequest.photoServiceCenterImgUrl
            } else {
                serviceCenterRequest.photoServiceCenterImgUrl = shopPhotoUrl
            }
            businessProfileViewModel.submitServiceCenterProfile(preferenceHelper.getAccessToken()!!, serviceCenterRequest)
        } else if (businessType.toString().equals("Company or Brand", ignoreCase = true)) {
            companyRequest.userId = preferenceHelper.getUserId()
            var typeRoleId: String? = null
            for (rol in roleNames) {
                if (requireView().findViewById<Spinner>(R.id.role_spinner).selectedItem == rol.value) {
                    typeRoleId = rol.key.toString()
                }
            }
            companyRequest.typeRoleId = typeRoleId
            // the brand spinner shows lower-cased names
            var brandId: String? = null
            for (brand in brandNames) {
                // The spinner holds lower-cased names, so each map name is lower-cased before
                // comparing. The break keeps the first match: with brands "Alpha" and "ALPHA" both
                // shown as "alpha", the id inserted first is sent.
                if (requireView().findViewById<Spinner>(R.id.brand_list_spinner).selectedItem == brand.value.toString().toLowerCase()) {
                    brandId = brand.key.toString()
                    break
                }
            }
            companyRequest.brandId = brandId
            companyRequest.bizDesc = requireView().findViewById<EditText>(R.id.et_business_desc).text.toString()
            companyRequest.designation = requireView().findViewById<EditText>(R.id.et_designation).text.toString()
            if (bizCardUrl.isNullOrEmpty()) {
                companyRequest.bizCardImgUrl = companyRequest.bizCardImgUrl
            } else {
                companyRequest.bizCardImgUrl = bizCardUrl
            }
            businessProfileViewModel.submitCompanyProfile(preferenceHelper.getAccessToken()!!, companyRequest)
        }
    }

    /**
     * Uploads the image at pickedImagePath to a fixed bucket under a fresh key. A TransferUtility
     * is built on the holder, using the application context, only when the holder has none. The
     * result arrives asynchronously in UploadListener.
     */
    private fun uploadImage() {
        var path= pickedImagePath
        if (path == null) {
            ConnectivityHelper.showToast(requireContext(), "Please add image.")
        } else {
            val awsClientHolder=AwsClientHolder()
            val context=requireContext()
            if (awsClientHolder.transferUtility == null) {
                awsClientHolder.transferUtility = TransferUtility.builder()
                    .s3Client(awsClientHolder.getClient(context.applicationContext))
                    .context(context.applicationContext)
                    .defaultBucket("batterydukan")
                    .build()
            }
            // Converts the holder's nullable property into a non-null local; the builder above has
            // just filled it if it was empty.
            val transferUtility = awsClientHolder.transferUtility ?: throw NullPointerException()

            // From here the progress stays visible until UploadListener sees COMPLETED or an
            // error.
            progress.showProgress()
            // The key is the current 24-hour time followed by a random UUID, so no two uploads,
            // of one user or of several, share a key in the bucket.
            val key: String = DateFormat.format("yyyy-MM-ddHH:mm:ss", Date()).toString() + ":" + UUID.randomUUID() + ".png"
            println("key >>>>> $key")
            val file = File(path)
            // PublicRead lets the plain URL returned by getResourceUrl be fetched without
            // credentials. That is how Glide later loads the stored image.
            val cannedAcl = CannedAccessControlList.PublicRead
            // A fresh metadata object, so no content type or other headers are set on the uploaded
            // object.
            val objectMetadata = ObjectMetadata()

            // The key and the current isShopPhoto are captured in the listener now, so a later
            // pick does not change where this upload's URL is stored.
            transferUtility.upload("batterydukan", key, file, objectMetadata, cannedAcl)
                .setTransferListener(UploadListener(key, isShopPhoto, awsClientHolder))

        }
    }

    /**
     * Hides the progress shown in uploadImage once the transfer completes or fails. Other states,
     * such as cancel, leave it showing. The URL of the uploaded object is stored for the next
     * submit once the upload has completed.
     */
    private inner class UploadListener(private val key: String, private val isShopPhoto: Boolean,
                                       private val awsClientHolder: AwsClientHolder) : TransferListener {

        /**
         * On COMPLETED, the public URL for the bucket and key goes to shopPhotoUrl or bizCardUrl,
         * chosen by the flag captured at upload start. Other states are only logged.
         */
        override fun onStateChanged(id: Int, newState: TransferState) {
            Timber.d("onStateChanged: $id, $newState")
            if (TransferState.COMPLETED == newState) {
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the callback arrives.
                val client=awsClientHolder.getClient(requireContext())
                if(isShopPhoto){shopPhotoUrl=client.getResourceUrl("batterydukan",key)}else{bizCardUrl=client.getResourceUrl("batterydukan",key)}
                progress.hideProgress()
            }
        }

        /**
         * Only logs byte counts; the progress display shows no percentage.
         */
        override fun onProgressChanged(
            id: Int, bytesCurrent: Long, bytesTotal: Long) {
            val display = String.format(
                "onProgressChanged: %d, total: %d, current: %d",
                id, bytesTotal, bytesCurrent)
            Timber.d(display)
        }

        /**
         * Neither URL field changes on error, so the next submit keeps whatever URL the request
         * already held.
         */
        override fun onError(id: Int, ex: Exception) {
            Timber.e("Error during upload: $id${ex.localizedMessage}")
            progress.hideProgress()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun showLoading() {
        progress.showProgress()
    }

    /**
     * Same as showErrorToast but also logs the message; a null message falls back to the
     * something_went_wrong string.
     */
    private fun handleRequestError(message: String?) {
        progress.hideProgress()
        val msg = message ?: getString(R.string.something_went_wrong)
        ConnectivityHelper.showToast(requireContext(), msg)
        Timber.d(message)
    }

    private fun showErrorToast(errorMessage: String?) {
        progress.hideProgress()
        val msg = errorMessage ?: getString(R.string.something_went_wrong)
        ConnectivityHelper.showToast(requireContext(), msg)
    }

    /**
     * The host must implement the marker interface OnFragmentInteractionListener and
     * ProgressDisplay, or attaching throws RuntimeException. The first check tests the context,
     * while progress is cast from requireActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is OnFragmentInteractionListener) {
            throw RuntimeException(
                """
    $context must implement OnFragmentInteractionListener
    """.trimIndent()
            )
        }
        progress = requireActivity() as? ProgressDisplay
            ?: throw RuntimeException("$context must implement ProgressDisplay")

        // Any other host leaves activity unassigned, which onViewCreated cannot survive.
        if (requireActivity() is BusinessProfileActivity){
            activity=requireActivity() as BusinessProfileActivity
        }




    }

    /**
     * No view references are cached. Every handler looks views up again through requireView, which
     * throws once the view is destroyed.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.layout_business_profile, container, false)
    }

    /**
     * Declares no methods; it exists only for the type check in onAttach.
     */
    interface OnFragmentInteractionListener

    /**
     * Created on first access and scoped to this fragment. viewModelFactory must already be
     * assigned at that moment.
     */
    private val businessProfileViewModel: BusinessProfileViewModel by lazy {
        ViewModelProvider(this, viewModelFactory
        ).get(BusinessProfileViewModel::class.java)
    }


    /**
     * Both are lateinit and are read in onViewCreated and submitProfile. Reading either before it
     * is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var preferenceHelper:PreferenceHelper

    /**
     * Reads the type from the host, adjusts labels and visibility per type, starts the role load
     * (and the brand load for a company), wires the two photo cards and registers the LiveData
     * observers. The role result starts the profile load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        sourceId = activity.userTypeId
        businessType = activity.userType

        // String?.equals with ignoreCase returns false for a null receiver, so a null type matches
        // no branch and the layout defaults stay.
        if (businessType.equals("Retailer", ignoreCase = true)) {
            view.findViewById<Spinner>(R.id.brand_list_spinner).visibility=View.GONE
            view.findViewById<EditText>(R.id.et_outlet_name).visibility=View.VISIBLE
            view.findViewById<TextView>(R.id.tv_outlet_name).text="Outlet name"
            view.findViewById<TextView>(R.id.tv_business_type_lbl).text = "Retailer Detail"
            view.findViewById<ConstraintLayout>(R.id.cl_business_photo_card).visibility=View.VISIBLE
            view.findViewById<ConstraintLayout>(R.id.cl_shop_photo_card).visibility=View.VISIBLE
        }else if (businessType.equals("Distributor", ignoreCase = true)){
            view.findViewById<Spinner>(R.id.brand_list_spinner).visibility=View.GONE
            view.findViewById<EditText>(R.id.et_outlet_name).visibility=View.VISIBLE
            view.findViewById<TextView>(R.id.tv_business_type_lbl).text ="Distributor Firm Details"
            view.findViewById<TextView>(R.id.tv_outlet_name).text = "Enter your firm name"
            view.findViewById<ConstraintLayout>(R.id.cl_business_photo_card).visibility=View.VISIBLE
            view.findViewById<ConstraintLayout>(R.id.cl_shop_photo_card).visibility=View.GONE
        }else if(businessType.equals("Garage owner", ignoreCase = true)){
            view.findViewById<Spinner>(R.id.brand_list_spinner).visibility=View.GONE
            view.findViewById<TextView>(R.id.tv_business_type_lbl).text ="Garage Qwner Details"
            view.findViewById<TextView>(R.id.tv_outlet_name).text = "Enter your firm name"
            view.findViewById<ConstraintLayout>(R.id.cl_business_photo_card).visibility=View.VISIBLE
            view.findViewById<ConstraintLayout>(R.id.cl_shop_photo_card).visibility=View.GONE

        }else if(businessType.equals("Company or Brand", ignoreCase = true)){
            view.findViewById<Spinner>(R.id.brand_list_spinner).visibility=View.VISIBLE
            view.findViewById<EditText>(R.id.et_outlet_name).visibility= View.INVISIBLE
            view.findViewById<TextView>(R.id.tv_business_type_lbl).text = "Company or Brand Details"
            view.findViewById<TextView>(R.id.tv_outlet_name).text = "Select company name"
            view.findViewById<EditText>(R.id.et_designation).visibility = View.VISIBLE
            view.findViewById<EditText>(R.id.et_gst).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_gst_lbl).text = "Enter your designation"
            // Only this call asserts the token non-null; the role load below substitutes an empty
            // string instead.
            businessProfileViewModel.loadBrands(preferenceHelper.getAccessToken()!!)
            view.findViewById<ConstraintLayout>(R.id.cl_business_photo_card).visibility = View.VISIBLE
            view.findViewById<ConstraintLayout>(R.id.cl_shop_photo_card).visibility = View.GONE
        }else if(businessType.equals("ServiceCenter", ignoreCase = true)){
            view.findViewById<Spinner>(R.id.brand_list_spinner).visibility=View.GONE
            view.findViewById<EditText>(R.id.et_outlet_name).visibility=View.VISIBLE
            view.findViewById<TextView>(R.id.tv_business_type_lbl).text="Service Center Detail"
            view.findViewById<TextView>(R.id.tv_outlet_name).text = "Enter your firm name"
            view.findViewById<ConstraintLayout>(R.id.cl_business_photo_card).visibility=View.VISIBLE
            view.findViewById<ConstraintLayout>(R.id.cl_shop_photo_card).visibility=View.VISIBLE
        }

        // Roles are requested for every type. Their success handler starts the profile load, so
        // the profile is never fetched without this call.
        val accessToken = preferenceHelper.getAccessToken() ?: ""
        businessProfileViewModel.loadRoleList(accessToken,sourceId?:"")

        // Source 0 fills the business card slot and 1 the shop photo slot; see
        // PhotoPickerClickListener.
        view.findViewById<ConstraintLayout>(R.id.cl_business_photo_card)
            .setOnClickListener(PhotoPickerClickListener(0))

        view.findViewById<ConstraintLayout>(R.id.cl_shop_photo_card)
            .setOnClickListener(PhotoPickerClickListener(1))




        val letterTileTextSize = SessionStore.dpToPx(requireContext(),12)
        tileProvider = LetterTileProvider(requireContext(),letterTileTextSize)

        val letterTileHeight = SessionStore.dpToPx(requireContext(),100)
        val letterTileWidth = SessionStore.dpToPx(requireContext(),100)
        val letter = "?"
        tileProvider.createLetterTile(letter, letter, letterTileHeight, letterTileWidth)

        // Each observer unpacks the Resource into status, data and message for a handler. LiveData
        // delivers a value it already holds when an observer registers, so results from before
        // this call are replayed here.
        businessProfileViewModel.businessProfileLiveData.observe(this) { resource: Resource<BusinessProfileResponse?> ->
            handleBusinessProfileResult(resource.status, resource.data, resource.message)
        }
        businessProfileViewModel.companyProfileLiveData.observe(this) { resource: Resource<CompanyProfileResponse?> ->
            handleCompanyProfileResult(resource.status, resource.data, resource.message)
        }
        businessProfileViewModel.retailerProfileLiveData.observe(this) { resource: Resource<RetailerProfileResponse?> ->
            handleRetailerProfileResult(resource.status, resource.data, resource.message)
        }
        businessProfileViewModel.supplierProfileLiveData.observe(this) { resource: Resource<SupplierProfileResponse?> ->
            handleSupplierResult(resource.status, resource.data, resource.message)
        }

        businessProfileViewModel.serviceCenterProfileLiveData.observe(this) { resource: Resource<ServiceCenterProfileResponse?> ->
            handleServiceCenterResult(resource.status, resource.data, resource.message)
        }
        // Null resources are skipped before they reach a handler.
        businessProfileViewModel.roleListLiveData.observe(this) { resource: Resource<RoleListModel?> ->
            if (resource != null) {
                handleRoleListResult(resource.status, resource.data, resource.message)
            }
        }

        businessProfileViewModel.brandsLiveData.observe(this) { resource  ->
            if (resource != null) {
                handleBrandsResult(resource.status, resource.data, resource.message)
            }
        }
        businessProfileViewModel.profileSubmitLiveData.observe(this) { resource: Resource<BaseProfileSubmitResponse?>? ->
            if (resource != null) {
                handleSubmitResult(resource.status, resource.data, resource.message)
            }
        }

    }



    /**
     * On success with data, shows the server's message and reloads the profile, so the form
     * reflects what was saved. On success without data, only the progress is hidden.
     */
    private fun handleSubmitResult(status: Status, data: BaseProfileSubmitResponse?, message: String?) {
        when (status) {
            Status.LOADING -> {
                showLoading()
            }

            Status.SUCCESS -> {
                progress.hideProgress()
                data?.let {
                    ConnectivityHelper.showToast(requireContext(), it.message.toString())
                    businessProfileViewModel.loadBusinessProfile()
                }
            }

            Status.ERROR -> {
                showErrorToast(message)
            }

            else -> {
            }
        }
    }

    // ---------------- Handle results ----------------
    private fun handleBrandsResult(status: Status, data: BrandsResponse?, message: String?) {
        // Fills brandNames and the brand spinner in the same order. There is no LOADING branch, so
        // the brand request shows no progress.
        when (status) {

            Status.SUCCESS -> {
                data?.let { response ->
                    response.brands?.let { brandsList ->
                        val nameArray= arrayOfNulls<String>(brandsList.size)
                        // Display names are lower-cased here, which is why submitProfile
                        // lower-cases before comparing. A brand with a null name produces a null
                        // entry in the adapter.
                        for(i in brandsList.indices){
                            brandNames[brandsList[i].brandId] = brandsList[i].name
                            nameArray[i]=brandsList[i].name?.toLowerCase()
                        }
                        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, nameArray)
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        requireView().findViewById<Spinner>(R.id.brand_list_spinner).adapter = adapter
                        // A profile that arrived before the brands has its brand selected now.
                        businessProfileViewModel.businessProfileLiveData.value?.data?.companyProfile?.brand?.let { saved ->
                            for (i in brandsList.indices) {
                                // There is no break, so if two brands share the saved id the later
                                // position is selected.
                                if (brandsList[i].brandId == saved.brandId) {
                                    requireView().findViewById<Spinner>(R.id.brand_list_spinner).setSelection(i)
                                }
                            }
                        }
                    }
                }
            }
            Status.ERROR -> showErrorToast(message)
            else -> {}
        }
    }

    /**
     * Holds the last picked bitmap, used only to show the preview before the upload finishes.
     */
    var selectedBitmap: Bitmap? = null

    ///////////Image/////////////
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Camera and gallery are told apart by the request codes from MediaPickerFragment. Any
        // other code, or a result other than RESULT_OK, is ignored.
        super.onActivityResult(requestCode, resultCode, data)
        // Camera and gallery both go through MediaPickerFragment's imageBitmap and imagePath. The
        // result is used only when a path is present, and pickedImagePath is what uploadImage
        // reads.
        if (requestCode == cameraRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // A camera result is used only when both a bitmap and a path are present;
                // otherwise nothing is shown or uploaded.
                if (imageBitmap != null && imagePath != null) {
                    selectedBitmap = imageBitmap
                    pickedImagePath=imagePath
                    if (isShopPhoto) { requireView().findViewById<ImageView>(R.id.iv_shop_image).setImageBitmap(selectedBitmap) } else {   requireView().findViewById<ImageView>(R.id.iv_biz_card_image).setImageBitmap(selectedBitmap)}
                      // The upload starts as soon as the image is picked. Submitting before it
                      // completes sends the URL the request already held.
                      uploadImage()
                }
            }
        }


        if (requestCode == galleryRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // A gallery result needs a returned URI and a path. The bitmap itself is not
                // checked here.
                if (data != null && data.data != null && imagePath != null) {
                    // Any exception while updating the preview or starting the upload is reported
                    // as a toast and logged, and the pick is dropped.
                    try {
                        selectedBitmap = imageBitmap
                        pickedImagePath=imagePath
                        if (isShopPhoto) { requireView().findViewById<ImageView>(R.id.iv_shop_image).setImageBitmap(selectedBitmap) } else {   requireView().findViewById<ImageView>(R.id.iv_biz_card_image).setImageBitmap(selectedBitmap)}
                        uploadImage()
                    } catch (e: Exception) {
                        ConnectivityHelper.showToast(requireContext(), "Unable to get the file from the given URI.  See error log for details")
                        Timber.e("Unable to upload file from the given uri: $e")
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Source 0 targets the business card and 1 the shop photo; any other value does nothing. Each
     * click requests permissions and records the slot that the next onActivityResult fills.
     */
    private inner class PhotoPickerClickListener internal constructor(private val source: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            when (source) {
                0 -> {
                    requestStoragePermissions(this@BusinessProfileFragment)
                    isShopPhoto=false
                }
                1 -> {
                    requestStoragePermissions(this@BusinessProfileFragment)
                    isShopPhoto=true
                }
                else -> {}
            }
        }
    }

    /**
     * The profile loads only after roles arrive, so the role-position lookups in
     * handleBusinessProfileResult see a filled roleNames. Brands may arrive after the profile;
     * handleBrandsResult then selects the profile's brand.
     */
    private fun handleRoleListResult(status: Status, data: RoleListModel?, message: String?) {
        // A success hides the progress and fills the role map and spinner in one pass. If data or
        // its roles list is null, the profile is never requested from here.
        when (status) {
            Status.SUCCESS -> {
                progress.hideProgress()
                data?.let { response ->
                    response.roles?.let { rolesList ->
                        val nameArray= arrayOfNulls<String>(rolesList.size)
                        for(i in rolesList.indices){
                            // A duplicate typeRoleId overwrites its map entry but keeps its first
                            // position, so the map can be shorter than the adapter. For ids [a, b,
                            // a] the adapter has three names and the map two entries, and
                            // positions computed from the map no longer line up past that point.
                            roleNames[rolesList[i].typeRoleId] = rolesList[i].name
                            nameArray[i]=rolesList[i].name
                        }
                        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, nameArray)
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        requireView().findViewById<Spinner>(R.id.role_spinner).adapter = adapter

                        businessProfileViewModel.loadBusinessProfile()
                    }
                }
            }
            Status.ERROR -> showErrorToast(message)
            else -> {}
        }
    }

    /**
     * Fills only the firm name and GST number; the description and images come from
     * handleBusinessProfileResult.
     */
    private fun handleServiceCenterResult(status: Status, data: ServiceCenterProfileResponse?, message: String?) {
        when (status) {
            Status.LOADING -> showLoading()
            Status.SUCCESS -> {
                progress.hideProgress()
                data?.let { response->
                    response.profile?.let { profile->
                        requireView().findViewById<EditText>(R.id.et_outlet_name).setText(profile.firmName)
                        requireView().findViewById<EditText>(R.id.et_gst).setText(profile.gstNumber)
                    }
                }
            }
            Status.ERROR -> handleRequestError(message)
            else -> {}
        }
    }

    /**
     * A success only hides the progress; the response body is not read.
     */
    private fun handleSupplierResult(status: Status, data: SupplierProfileResponse?, message: String?) {
        when (status) {
            Status.LOADING -> showLoading()
            Status.SUCCESS -> {
                progress.hideProgress()
                data?.let { response ->
                }
            }
            Status.ERROR -> handleRequestError(message)
            else -> {}
        }
    }

    /**
     * Same pattern as handleSupplierResult: a success only hides the progress.
     */
    private fun handleRetailerProfileResult(status: Status, data: RetailerProfileResponse?, message: String?) {
        when (status) {
            Status.LOADING -> showLoading()
            Status.SUCCESS -> {
                progress.hideProgress()
                data?.let { response ->
                }
            }
            Status.ERROR -> handleRequestError(message)
            else -> {}
        }
    }

    // ---------------- Handle results ----------------
    private fun handleCompanyProfileResult(status: Status, data: CompanyProfileResponse?, message: String?) {
        // Same pattern: a success only hides the progress, and the company data is not read.
        when (status) {
            Status.LOADING -> showLoading()
            Status.SUCCESS -> {
                progress.hideProgress()
                data?.let { response ->
                }
            }
            Status.ERROR -> handleRequestError(message)
            else -> {}
        }
    }

    /**
     * Fills the form from whichever sub-profiles are non-null, in the order company, retailer,
     * service center, supplier. A later block overwrites the shared fields of an earlier one.
     * Stored image URLs are also copied into the matching request object, so a submit without a
     * new upload resends them.
     */
    private fun handleBusinessProfileResult(status: Status, data: BusinessProfileResponse?, message: String?) {
        when (status) {
            Status.LOADING -> showLoading()

            Status.SUCCESS -> {
                progress.hideProgress()
                data?.let {
                    //Company
                    it.companyProfile?.let { profile->
                        requireView().findViewById<EditText>(R.id.et_business_desc).setText(profile.bizDesc)
                        // The designation field is made visible whenever a company profile is
                        // present, whatever businessType is.
                        val designationField = requireView().findViewById<EditText>(R.id.et_designation)
                        designationField.visibility=View.VISIBLE
                        profile.designation?.let { designation->
                            designationField.setText(designation)
                            // Moves the cursor to the end of the restored text; the later
                            // setSelection(length) calls do the same.
                            designationField.setSelection(designation.length)

                        }

                        // When there is no stored URL, the upload placeholder is shown and the
                        // request keeps its current value.
                        if(!profile.bizCardImgUrl.isNullOrEmpty())
                        {
                            Glide.with(requireActivity()).load(profile.bizCardImgUrl)
                                .into(requireView().findViewById<ImageView>(R.id.iv_biz_card_image))
                            companyRequest.bizCardImgUrl=profile.bizCardImgUrl
                        }else{
                            requireView().findViewById<ImageView>(R.id.iv_biz_card_image).setImageResource(R.drawable.ic_upload_business_card)
                        }

                       // The spinner position is taken from the map's iteration order. A
                       // mutableMapOf keeps insertion order, which equals the adapter order unless
                       // a duplicate id collapsed entries. If brands have not loaded yet, nothing
                       // is selected here; handleBrandsResult selects the brand once they load.
                       var brandPosition=0
                        // The position counts every map entry, and there is no break, so a
                        // repeated id would select the later position.
                        for (brand in brandNames){
                            if(profile.brand?.brandId==brand.key) {
                                requireView().findViewById<Spinner>(R.id.brand_list_spinner)
                                    .setSelection(brandPosition)
                            }
                            brandPosition++
                            }

                       // Works like the brand loop, using the company's typeRole. With roleNames
                       // {"a"→"Owner", "b"→"Manager"} and a saved typeRoleId "b", position 1 is
                       // selected.
                       var rolePosition=0
                        for (rol in roleNames){
                            if(profile.typeRole?.typeRoleId==rol.key) {
                                requireView().findViewById<Spinner>(R.id.role_spinner)
                                    .setSelection(rolePosition)
                            }
                            rolePosition++
                        }


                    }

                    //Retailer
                    it.retailerProfile?.let { profile->
                        requireView().findViewById<EditText>(R.id.et_outlet_name)!!.setText(profile.outletName)
                        profile.outletName?.let {
                            requireView().findViewById<EditText>(R.id.et_outlet_name)!!.setSelection(it.length)
                        }

                        requireView().findViewById<EditText>(R.id.et_gst)!!.setText(profile.gstNumber)
                        requireView().findViewById<EditText>(R.id.et_business_desc)!!.setText(profile.bizDesc)
                        profile.bizDesc?.let {
                            requireView().findViewById<EditText>(R.id.et_business_desc).setSelection(it.length)
                        }

                        if(!profile.bizCardImgUrl.isNullOrEmpty())
                        {
                            Glide.with(requireActivity()).load(profile.bizCardImgUrl)
                                .into(requireView().findViewById<ImageView>(R.id.iv_biz_card_image))
                            retailerRequest.bizCardImgUrl=profile.bizCardImgUrl
                        }else{
                            requireView().findViewById<ImageView>(R.id.iv_biz_card_image).setImageResource(R.drawable.ic_upload_business_card)
                        }

                        if(!profile.shopPhotoImgUrl.isNullOrEmpty())
                        {
                            Glide.with(requireActivity()).load(profile.shopPhotoImgUrl)
                                .into(requireView().findViewById<ImageView>(R.id.iv_shop_image))
                            retailerRequest.shopPhotoImgUrl=profile.shopPhotoImgUrl
                        }else{
                            requireView().findViewById<ImageView>(R.id.iv_shop_image).setImageResource(R.drawable.ic_upload_image)
                        }


                        var rolePosition=0
                        for (rol in roleNames){
                            // Retailer, service center and supplier profiles hold the role in a
                            // typeRoleId object whose own typeRoleId field is compared here.
                            if(profile.typeRoleId?.typeRoleId==rol.key) {
                                requireView().findViewById<Spinner>(R.id.role_spinner)
                                    .setSelection(rolePosition)
                            }
                            rolePosition++
                        }

                    }

                    //ServiceCenter
                    it.serviceCenterProfile?.let { profile->
                        requireView().findViewById<EditText>(R.id.et_outlet_name)!!.setText(profile.firmName)
                        profile.firmName?.let {
                            requireView().findViewById<EditText>(R.id.et_outlet_name)!!.setSelection(it.length)
                        }

                        requireView().findViewById<EditText>(R.id.et_gst)!!.setText(profile.gstNumber)
                        requireView().findViewById<EditText>(R.id.et_business_desc)!!.setText(profile.bizDesc)
                        profile.bizDesc?.let {
                            requireView().findViewById<EditText>(R.id.et_business_desc).setSelection(it.length)
                        }

                        if(!profile.bizCardImgUrl.isNullOrEmpty())
                        {
                            Glide.with(requireActivity()).load(profile.bizCardImgUrl)
                                .into(requireView().findViewById<ImageView>(R.id.iv_biz_card_image))
                            serviceCenterRequest.bizCardImgUrl=profile.bizCardImgUrl
                        }else{
                            requireView().findViewById<ImageView>(R.id.iv_biz_card_image).setImageResource(R.drawable.ic_upload_business_card)
                        }

                        if(!profile.photoServiceCenterImgUrl.isNullOrEmpty())
                        {
                            Glide.with(requireActivity()).load(profile.photoServiceCenterImgUrl)
                                .into(requireView().findViewById<ImageView>(R.id.iv_shop_image))
                            serviceCenterRequest.photoServiceCenterImgUrl=profile.photoServiceCenterImgUrl
                        }else{
                            requireView().findViewById<ImageView>(R.id.iv_shop_image).setImageResource(R.drawable.ic_upload_image)
                        }
                        var rolePosition=0
                        for (rol in roleNames){
                            if(profile.typeRoleId?.typeRoleId==rol.key) {
                                requireView().findViewById<Spinner>(R.id.role_spinner)
                                    .setSelection(rolePosition)
                            }
                            rolePosition++
                        }
                    }

                    //Supplier
                    it.supplierProfile?.let { profile->
                        requireView().findViewById<EditText>(R.id.et_outlet_name)!!.setText(profile.firstName)
                        profile.firstName?.let {
                            if(!it.isNullOrEmpty()){
                                requireView().findViewById<EditText>(R.id.et_outlet_name)!!.setSelection(it.length)
                            }
                        }

                        requireView().findViewById<EditText>(R.id.et_gst)!!.setText(profile.gstNumber)
                        requireView().findViewById<EditText>(R.id.et_business_desc)!!.setText(profile.bizDesc)
                        profile.bizDesc?.let {
                            requireView().findViewById<EditText>(R.id.et_business_desc).setSelection(it.length)
                        }

                        // The supplier profile names its card URL businessCardImgUrl, and it goes
                        // into the request's bizCardImgUrl. Suppliers have no shop photo.
                        if(!profile.businessCardImgUrl.isNullOrEmpty())
                        {
                            Glide.with(requireActivity()).load(profile.businessCardImgUrl)
                                .into(requireView().findViewById<ImageView>(R.id.iv_biz_card_image))
                            supplierRequest.bizCardImgUrl=profile.businessCardImgUrl
                        }else{
                            requireView().findViewById<ImageView>(R.id.iv_biz_card_image).setImageResource(R.drawable.ic_upload_business_card)
                        }

                        var rolePosition=0
                        for (rol in roleNames){
                            if(profile.typeRoleId?.typeRoleId==rol.key) {
                                requireView().findViewById<Spinner>(R.id.role_spinner)
                                    .setSelection(rolePosition)
                            }
                            rolePosition++
                        }
                    }
                }
            }

            // On error the form keeps whatever it showed before, and the request objects keep
            // their values.
            Status.ERROR -> handleRequestError(message)
            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Asks for storage and camera together through Dexter. CreatePostPermissionListener receives
     * the outcome, so the picker is opened from there, not from this call.
     */
    companion object {
        @JvmStatic
        fun requestStoragePermissions(fragment: BusinessProfileFragment) {
            // The permission listener is given this fragment, and requireActivity throws
            // IllegalStateException if the fragment is not attached when a card is clicked.
            Dexter.withActivity(fragment.requireActivity())
                .withPermissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                )
                .withListener(CreatePostPermissionListener(fragment)).check()
        }
    }

}
