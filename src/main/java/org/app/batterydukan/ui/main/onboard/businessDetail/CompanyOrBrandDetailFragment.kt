/*
 * Builds the onboarding screen where a user enters business details for the business type passed
 * in the arguments, then submits a profile request that matches that type. onViewCreated reads the
 * type, asks the ViewModel for roles (and brands, for two types), and shows or hides fields for
 * that type. The handle* observers fill the role and brand spinners from the responses and record
 * id-to-name pairs in roleMap and brandMap. The next click reads those maps to turn the selected
 * spinner names back into ids, so a submit only carries ids after the lists have loaded. A
 * successful submit opens HomeActivity in a fresh task.
 */
package org.app.batterydukan.ui.main.onboard.businessDetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import dagger.android.support.DaggerFragment
import org.app.batterydukan.R
import org.app.batterydukan.ui.main.home.HomeActivity
import org.app.batterydukan.ui.model.AddCompanyProfileRequest
import org.app.batterydukan.ui.model.AddRetailerProfileRequest
import org.app.batterydukan.ui.model.AddServiceCenterRequest
import org.app.batterydukan.ui.model.AddSupplierRequest
import org.app.batterydukan.ui.model.BaseProfileSubmitResponse
import org.app.batterydukan.ui.model.BrandId
import org.app.batterydukan.ui.model.BrandsResponse
import org.app.batterydukan.ui.model.RetailerProfileModel
import org.app.batterydukan.ui.model.RoleListModel
import app.preferences.PreferenceHelper
import app.helpers.ConnectivityHelper
import app.helpers.ProgressDisplay
import app.helpers.Status
import app.ui.profile.viewmodel.CompanyOrBrandViewModel

class CompanyOrBrandDetailFragment : DaggerFragment() {

    /**
     * Maps typeRoleId to role name. handleRoles fills it, and the next click reads it to find the
     * id of the selected role name. When several entries match, forEach leaves the last match in
     * roleIds.
     */
    private val roleMap = mutableMapOf<String?, String?>()
    /**
     * Maps brandId to brand name in its original case. The brand spinner shows lowercased names,
     * so the submit code lowercases these values before it compares them.
     */
    private val brandMap = mutableMapOf<String?, String?>()

    /**
     * This lateinit must be assigned before the lazy ViewModel is first read in onViewCreated, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Supplies accessToken, userId and userEmail for every request. The `!!` on accessToken throws
     * if no token is stored.
     */
    lateinit var preferenceHelper: PreferenceHelper

    /**
     * Assigned in onAttach from the host activity, so it is set before any observer can show or
     * hide progress.
     */
    lateinit var progress: ProgressDisplay

    /**
     * Resolved on first access, which is in onViewCreated. Scoping the ViewModel to this fragment
     * keeps it, and its LiveData, across configuration changes.
     */
    private val companyOrBrandViewModel by lazy {
        ViewModelProviders.of(
            this,
            viewModelFactory
        ).get(CompanyOrBrandViewModel::class.java)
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
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_company_or_brand_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If an argument is missing, get returns null and toString() turns it into the text
        // "null". No type branch matches "null", so the screen falls through to the "No Type
        // match" toast, and loadRoles receives "null" as the id.
        val businessType = arguments?.get("businessType")
        val typeId = arguments?.get("typeId")
        val bType = businessType.toString()
        val id = typeId.toString()
        // Roles are requested for every type, including ServiceCenter, whose role spinner is
        // hidden but whose submit still reads roleMap.
        companyOrBrandViewModel.loadRoles(preferenceHelper.accessToken!!, id)
        // The second argument makes the match case-insensitive, so "retailer" and "RETAILER" both
        // take this branch.
        if (bType.equals("Retailer", true)) {
            view.findViewById<Spinner>(R.id.brand_spinner).visibility = View.GONE
            view.findViewById<EditText>(R.id.et_brand_type).visibility = View.VISIBLE

            view.findViewById<TextView>(R.id.tv_card_title_lbl).text = "Outlet Details"
            view.findViewById<TextView>(R.id.tv_brand_title_lbl).text = "Enter your outlet name"

        } else if (bType.equals("Distributor", true)) {
            view.findViewById<Spinner>(R.id.brand_spinner).visibility = View.GONE
            view.findViewById<EditText>(R.id.et_brand_type).visibility = View.VISIBLE

            view.findViewById<TextView>(R.id.tv_card_title_lbl).text = "Distributor Firm Details"
            view.findViewById<TextView>(R.id.tv_brand_title_lbl).text = "Enter your firm name"

        }
        else if (bType.equals("Garage owner",true)){
            view.findViewById<Spinner>(R.id.brand_spinner).visibility = View.GONE
            view.findViewById<EditText>(R.id.et_brand_type).visibility = View.VISIBLE

            view.findViewById<TextView>(R.id.tv_card_title_lbl).text = "Garage Qwner Details"
            view.findViewById<TextView>(R.id.tv_brand_title_lbl).text = "Enter your firm name"

        }else if (bType.equals("Company or Brand", true)) {
            // Brands are chosen from a spinner here, and the designation field with its background
            // is shown. loadBrands fills the spinner later, through handleBrands.
            view.findViewById<Spinner>(R.id.brand_spinner).visibility = View.VISIBLE
            view.findViewById<EditText>(R.id.et_brand_type).visibility = View.GONE

            view.findViewById<TextView>(R.id.tv_card_title_lbl).text = "Company or Brand Details"
            view.findViewById<TextView>(R.id.tv_brand_title_lbl).text = "Select your company"

            view.findViewById<TextView>(R.id.tv_desc).visibility = View.VISIBLE
            view.findViewById<EditText>(R.id.et_designation).visibility = View.VISIBLE

            view.findViewById<View>(R.id.line_view).visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.iv_des_bg).visibility = View.VISIBLE

            companyOrBrandViewModel.loadBrands(preferenceHelper.accessToken!!)

        }else if (bType.equals("ServiceCenter", true)) {
            // ServiceCenter reuses the designation EditText as a firm-name input, relabelled
            // through tv_desc, and hides the role spinner and its label.
            view.findViewById<Spinner>(R.id.brand_spinner).visibility = View.VISIBLE
            view.findViewById<EditText>(R.id.et_brand_type).visibility = View.GONE

            view.findViewById<TextView>(R.id.tv_card_title_lbl).text = "Service Center Detail"
            view.findViewById<TextView>(R.id.tv_brand_title_lbl).text = "Select your brand"
            view.findViewById<Spinner>(R.id.role_spinner).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_role_lbl).visibility = View.GONE



            view.findViewById<TextView>(R.id.tv_desc).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_desc).text="Enter your firm  name"
            view.findViewById<TextView>(R.id.tv_desc).isAllCaps = true
            view.findViewById<EditText>(R.id.et_designation).visibility = View.VISIBLE



            view.findViewById<ImageView>(R.id.iv_des_bg).visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.iv_role_bg).visibility = View.GONE


            companyOrBrandViewModel.loadBrands(preferenceHelper.accessToken!!)

        }
        else {
            ConnectivityHelper.showToast(requireContext(), "No Type match")
        }

        view.findViewById<ImageView>(R.id.iv_back_btn_brand).setOnClickListener {
            requireActivity().onBackPressed()
        }
        // The click branches on the same bType captured in onViewCreated. Each branch validates
        // one text field before calling the submit method for that type.
        view.findViewById<View>(R.id.next_view).setOnClickListener {

            if (bType.equals("Retailer", true)) {
                var roleIds: String? = null
                roleMap.forEach {
                    // selectedItem is compared by equality with the role names. If roles have not
                    // loaded or nothing matches, roleIds stays null and is sent as null.
                    if (view.findViewById<Spinner>(R.id.role_spinner).selectedItem == it.value) {
                        roleIds = it.key.toString()
                    }
                }
                // isEmpty checks the raw text, so input of only spaces passes this check and
                // reaches the request as an empty string after trim().
                if (view.findViewById<EditText>(R.id.et_brand_type).text.isEmpty()) {
                    ConnectivityHelper.showToast(requireContext(), "Field must not be empty")
                } else {
                    // The four empty strings fill the remaining fields of the request.
                    companyOrBrandViewModel.submitRetailerProfile(
                        preferenceHelper.accessToken!!,
                        AddRetailerProfileRequest(
                            preferenceHelper.userId,
                            roleIds,
                            view.findViewById<EditText>(R.id.et_brand_type).text.toString()
                                .trim(),
                            "","","",""
                        )
                    )
                }
            } else if (bType.equals("Distributor", true)) {
                var roleIds: String? = null
                var brandIds: List<BrandId>? = null
                roleMap.forEach {
                    if (view.findViewById<Spinner>(R.id.role_spinner).selectedItem == it.value) {
                        roleIds = it.key.toString()
                    }
                }
                brandMap.forEach {
                }
                if (view.findViewById<EditText>(R.id.et_brand_type).text.isEmpty()) {
                    ConnectivityHelper.showToast(requireContext(), "Field must not be empty")
                } else {
                    companyOrBrandViewModel.submitSupplierProfile(
                        preferenceHelper.accessToken!!,
                        AddSupplierRequest(
                            preferenceHelper.userId,
                            roleIds,
                            brandIds, view.findViewById<EditText>(R.id.et_brand_type).text.toString(),
                            "", "",""
                        )
                    )
                }
            }else if (bType.equals("ServiceCenter", true)) {
                var roleIds: String? = null

                // Each entry overwrites roleIds in turn, so it ends with the key of the last entry
                // in the map's insertion order. mutableMapOf creates a LinkedHashMap, which keeps
                // that order.
                roleMap.forEach {
                        roleIds = it.key.toString()
                  }

              // only the brand chosen in the spinner is sent
              val brandIds = mutableListOf<BrandId>()
                // Spinner entries are the lowercased brand names built in handleBrands. If no
                // brands have loaded, the list is sent empty.
                brandMap.forEach {
                    // The size check keeps only the first match. For example, if the map holds
                    // "Exide" and then "EXIDE", both show as "exide", and only the first id is
                    // added.
                    if(brandIds.size<1 && view.findViewById<Spinner>(R.id.brand_spinner).selectedItem == it.value?.toLowerCase()){
                        brandIds.add(BrandId(it.key))
                    }
                }


                // In this branch the designation field holds the firm name, so it is the field
                // that must not be empty.
                if (view.findViewById<EditText>(R.id.et_designation).text.isEmpty()) {
                    ConnectivityHelper.showToast(requireContext(), "Field must not be empty")
                } else {
                    companyOrBrandViewModel.submitServiceCenterProfile(
                        preferenceHelper.accessToken!!,
                        AddServiceCenterRequest(
                            preferenceHelper.userId,
                            brandIds,
                            roleIds.orEmpty(), view.findViewById<EditText>(R.id.et_designation).text.toString(),
                            "", "",""
                        )
                    )
                }
            }
            else if (bType.equals("Garage owner", true)) {

            }
            else if (bType.equals("Company or Brand", true)) {
                var roleIds: String? = null
                var brandIds: String? = null
                roleMap.forEach {
                    if (view.findViewById<Spinner>(R.id.role_spinner).selectedItem == it.value) {
                        roleIds = it.key.toString()
                    }
                }
                // This uses the same lowercase comparison as the spinner text, and break keeps the
                // first matching id. A null name becomes the text "null" here. If brands have not
                // loaded, brandIds stays null.
                for (it in brandMap) {
                    if (view.findViewById<Spinner>(R.id.brand_spinner).selectedItem == it.value.toString().toLowerCase()) {
                        brandIds = it.key.toString()
                        break
                    }
                }
                if (view.findViewById<EditText>(R.id.et_designation).text.isEmpty()) {
                    ConnectivityHelper.showToast(requireContext(), "Field must not be empty")
                } else {
                    // The email comes from preferences, not from the form, and the designation
                    // text is sent without trimming.
                    companyOrBrandViewModel.submitCompanyProfile(
                        preferenceHelper.accessToken!!,
                        AddCompanyProfileRequest(
                            preferenceHelper.userId,
                            brandIds,
                            roleIds, preferenceHelper.userEmail,
                            view.findViewById<EditText>(R.id.et_designation).text.toString(),
                            "", ""
                        )
                    )
                }

            }

        }
        // Every LiveData below passes its status, data and message to a handler. A null emission
        // is ignored.
        companyOrBrandViewModel.retailerProfileLiveData.observe(this, Observer {
            it?.let {
                handleRetailerProfile(it.status, it.data, it.message)
            }
        })

        companyOrBrandViewModel.roleListLiveData.observe(this, Observer {
            it?.let {
                handleRoles(it.status, it.data, it.message)
            }
        })

        companyOrBrandViewModel.profileSubmitLiveData.observe(this, Observer {
            it?.let {
                handleSubmit(it.status, it.data, it.message)
            }
        })

        companyOrBrandViewModel.brandsLiveData.observe(this, Observer {
            it?.let {
                handleBrands(it.status, it.data, it.message)
            }
        })
    }

    /**
     * Hides any progress that a LOADING state showed. A null message falls back to the generic
     * string resource.
     */
    private fun showError(message: String?) {
        progress.hideProgress()
        ConnectivityHelper.showToast(requireContext(), message ?: getString(R.string.something_went_wrong))
    }

    /**
     * LOADING changes nothing here. On SUCCESS, brandMap and the display array are filled in the
     * same index order, so the spinner positions follow the response order. A null brands list
     * leaves the spinner untouched.
     */
    private fun handleBrands(status: Status, data: BrandsResponse?, message: String?) {
        when (status) {
            Status.ERROR -> showError(message)

            Status.LOADING -> {

            }
            Status.SUCCESS -> {
                data?.let {
                    it.brands?.let {
                        var arr = arrayOfNulls<String>(it.size)
                        it.forEachIndexed { index, brandModel ->
                            brandMap[brandModel.brandId] = brandModel.name
                            // Names are lowercased for display, which is why both submit branches
                            // lowercase the map value before comparing. A null name leaves a null
                            // slot in the array.
                            arr[index] = brandModel.name?.toLowerCase()
                        }

                        val adapter = ArrayAdapter(
                            requireContext(),
                            android.R.layout.simple_spinner_dropdown_item, arr
                        )
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

                        // requireView throws IllegalStateException if the response arrives after
                        // the view has been destroyed.
                        val spinnerBrand = requireView().findViewById<Spinner>(R.id.brand_spinner)
                        spinnerBrand.adapter = adapter

                    }
                }
            }
        }
    }

    /**
     * LOADING shows progress and both ERROR and SUCCESS hide it. If SUCCESS carries null data,
     * progress is hidden but the screen stays where it is.
     */
    private fun handleSubmit(status: Status, data: BaseProfileSubmitResponse?, message: String?) {
        when (status) {
            Status.ERROR -> showError(message)

            Status.LOADING -> {
                progress.showProgress()
            }

            Status.SUCCESS -> {
                progress.hideProgress()
                data?.let {
                    ConnectivityHelper.showToast(requireContext(), it.message.toString())
                    val intent = Intent(requireActivity(), HomeActivity::class.java)
                    // NEW_TASK together with CLEAR_TASK removes the onboarding activities from the
                    // task, so pressing back from HomeActivity cannot return to this screen.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)


                }
            }
        }
    }

    /**
     * LOADING leaves progress untouched and SUCCESS hides it. roles!! throws a
     * NullPointerException if the response has no role list.
     */
    private fun handleRoles(status: Status, data: RoleListModel?, message: String?) {
        when (status) {
            Status.ERROR -> showError(message)

            Status.LOADING -> {

            }
            Status.SUCCESS -> {
                progress.hideProgress()
                data?.let {
                    var arr = arrayOfNulls<String>(it.roles!!.size)
                    for (index in 0 until it.roles!!.size) {
                        // A duplicate typeRoleId overwrites the earlier name in roleMap, but both
                        // names stay in the spinner array.
                        roleMap[it.roles!![index].typeRoleId] = it.roles!![index].name
                        arr[index] = it.roles!![index].name
                    }

                    val adapter = ArrayAdapter(
                        requireContext(),
                        android.R.layout.simple_spinner_dropdown_item, arr
                    )
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

                    val spinnerRole = requireView().findViewById<Spinner>(R.id.role_spinner)
                    spinnerRole.adapter = adapter
                }
            }
        }
    }

    /**
     * On success, fills the outlet-name field from the loaded profile. A null profile sets the
     * field to empty.
     */
    private fun handleRetailerProfile(status: Status, data: RetailerProfileModel?, message: String?) {
        when (status) {
            Status.ERROR -> showError(message)

            Status.LOADING -> progress.showProgress()
            Status.SUCCESS -> {
                progress.hideProgress()
                data?.let {
                    requireView().findViewById<EditText>(R.id.et_brand_type).setText(it.profile?.outletName)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement both OnFragmentInteractionListener and ProgressDisplay, or
        // attaching throws a RuntimeException at once rather than failing later when progress is
        // used.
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
     * A marker interface with no members. onAttach only checks that the host implements it.
     */
    interface OnFragmentInteractionListener
}
