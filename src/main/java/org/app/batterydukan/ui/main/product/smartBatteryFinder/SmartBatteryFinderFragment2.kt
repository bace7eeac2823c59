/*
 * Chains three spinners so that each choice starts a view-model load whose result fills the next
 * spinner. Choosing a product type calls loadSelectFilterTypes, whose result fills the brand
 * spinner. Choosing a brand calls loadOems, whose result fills the models spinner. The product
 * type list comes from a "ProductTypes" extra on the host activity's intent when present,
 * otherwise from loadEntityTypes. Every render method uses the same status switch: LOADING shows
 * the host's progress display, ERROR toasts and hides it, and SUCCESS hides it and installs a new
 * adapter.
 */
package org.app.batterydukan.ui.main.product.smartBatteryFinder

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import dagger.android.support.DaggerFragment
import org.app.batterydukan.R
import org.app.batterydukan.ui.main.product.productResultByFilter.ProductResultByFilterActivity
import org.app.batterydukan.ui.model.EntityTypeResponse
import org.app.batterydukan.ui.model.OEMRequest
import org.app.batterydukan.ui.model.OemResponse
import org.app.batterydukan.ui.model.SelectFilterTypeResponse
import app.helpers.ConnectivityHelper
import app.helpers.ProgressDisplay
import app.helpers.Status

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Lets the user pick a product type, brand and model and opens the matching products.
 * Activities that contain this fragment must implement the
 * [SmartBatteryFinderFragment2.OnFragmentInteractionListener] interface
 * and [ProgressDisplay].
 */
class SmartBatteryFinderFragment2 : DaggerFragment() {
    /**
     * Lazy, so the ViewModel is first fetched inside onViewCreated. ViewModelProviders scopes it
     * to this fragment, so later reads return the same instance. viewModelFactory must already be
     * assigned by then.
     */
    private val viewModel: SmartBatteryFinderViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(SmartBatteryFinderViewModel::class.java)
    }
    /**
     * No assignment appears in this class, yet it must be set before viewModel is first read, or
     * the lateinit access throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Bound in onAttach from the host activity, so it is set before showLoading, showError or any
     * render method can run.
     */
    private lateinit var progress: ProgressDisplay

    /**
     * Each of these three holds the text of the last item its spinner reported. It stays null
     * until that spinner reports a selection, and it is put into the result bundle as is.
     */
    var selectedBrand: String? = null
    var selectedProductType: String? = null
    var selectedModel: String? = null
    /**
     * Read from the host intent's "groupIds" extra in onViewCreated and forwarded unchanged to the
     * results screen.
     */
    var groupIds: ArrayList<String?> = ArrayList()
    /**
     * When non-null, it fills the type spinner directly, and loadEntityTypes is never called.
     */
    private var productTypes: ArrayList<String?>? = null
    /** The product type chosen before this step; the type spinner starts on it. */
    private var filterType: String? = null

    private fun showLoading() {
        progress.showProgress()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Falls back to the generic string when msg is null. It also hides the progress display, so an
     * earlier LOADING state does not stay on screen.
     */
    private fun showError(msg: String?) {
        ConnectivityHelper.showToast(requireContext(), msg ?: getString(R.string.something_went_wrong))
        progress.hideProgress()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            var param1 = it.getString(ARG_PARAM1)
            var param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_smart_battery_finder2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fragment argument gives the first value. A "filterType" extra on the host intent,
        // when present, overrides it just below.
        filterType = arguments?.getString("filterType")
        requireActivity().intent?.extras?.apply {
            groupIds = getStringArrayList("groupIds") as ArrayList<String?>
            if (containsKey("ProductTypes")) {
                productTypes = getStringArrayList("ProductTypes") as ArrayList<String?>
            }
            if (containsKey("filterType")) {
                filterType = getString("filterType")
            }
        }

        // The selections are read at click time, so whatever the spinners last reported is sent,
        // including nulls for a spinner that never reported.
        view.findViewById<View>(R.id.next_view).setOnClickListener {
            val bundle = Bundle().apply {
                putString("filterType", selectedProductType)
                putString("filterOembrands", selectedBrand)
                putString("filterOemmodels", selectedModel)
                putStringArrayList("groupIds", groupIds)
            }

            val intent = Intent(requireActivity(), ProductResultByFilterActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            requireActivity().onBackPressed()
        }

        // Each brand selection requests that brand's OEM data. The result arrives through oems
        // into renderModels, which replaces the models spinner's adapter.
        view.findViewById<Spinner>(R.id.brand_spinner).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    pos: Int,
                    id: Long
                ) {
                    if (pos >= 0) {
                        // If parent is null, Kotlin's toString on a null gives the text "null",
                        // and that text is stored.
                        selectedBrand = parent?.getItemAtPosition(pos).toString()

                        // When offline, only a toast is shown and no request is made, so the
                        // models spinner keeps its previous list.
                        if (ConnectivityHelper.isOnline(requireContext())) {
                            viewModel.loadOems(
                                OEMRequest(
                                    oemType = selectedBrand.orEmpty()
                                )
                            )
                        } else {
                            ConnectivityHelper.showNoInternetToast(requireContext())
                        }
                    }
                }

                override fun onNothingSelected(parentView: AdapterView<*>) {
                }
            }
        // A product type selection starts loadSelectFilterTypes. Its result reaches
        // renderFilterTypes, which refills the brand spinner, and that in turn drives the brand
        // listener above.
        view.findViewById<Spinner>(R.id.product_type_spinner).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    pos: Int,
                    id: Long
                ) {
                    if (pos >= 0) {
                        selectedProductType = parent?.getItemAtPosition(pos).toString()
                        if (ConnectivityHelper.isOnline(requireContext())) {
                            viewModel.loadSelectFilterTypes(
                                filterType = selectedProductType
                            )
                        } else {
                            ConnectivityHelper.showNoInternetToast(requireContext())
                        }
                    }
                }

                override fun onNothingSelected(parentView: AdapterView<*>) {
                }
            }

        // A model choice only records the value; no further load depends on it.
        view.findViewById<Spinner>(R.id.models_spinner).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    pos: Int,
                    id: Long
                ) {
                    if (pos >= 0) {
                        selectedModel = parent?.getItemAtPosition(pos).toString()
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }

        // The first load only runs when online. Offline, the type spinner stays empty, so none of
        // the chained loads start.
        if (ConnectivityHelper.isOnline(requireContext())) {
                if(productTypes == null) {
                    viewModel.loadEntityTypes()
                } else {
                    val types = productTypes!!.toList()
                    val adapter = ArrayAdapter(
                            requireContext(), android.R.layout.simple_spinner_dropdown_item, types
                    )
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    view.findViewById<Spinner>(R.id.product_type_spinner).adapter = adapter
                    // Example: with types ["A","B","C"] and filterType "B", indexOf gives 1. If
                    // filterType is null or not in the list, indexOf gives -1, which is coerced to
                    // 0, the first item.
                    view.findViewById<Spinner>(R.id.product_type_spinner).setSelection(types.indexOf(filterType).coerceAtLeast(0))
                }
        } else {
            ConnectivityHelper.showNoInternetToast(requireContext())
        }

        // These observers are registered after the first load request. LiveData hands its latest
        // value to a newly active observer, so a result posted in between still reaches the render
        // methods. Nothing in this class requests oemFilters, whose results go to renderBrands.
        viewModel.oems.observe(this, { renderModels(it.status, it.data, it.message) })
        viewModel.oemFilters.observe(this, { renderBrands(it.status, it.data, it.message) })
        viewModel.selectFilterTypes.observe(this, {
            renderFilterTypes(it.status, it.data, it.message)
        })
        viewModel.entityTypes.observe(this, {
            renderProductTypes(it.status, it.data, it.message)
        })
    }

    /**
     * Fails fast unless the host implements both interfaces. Binding progress here ensures the
     * lateinit is set before any observer or listener can use it.
     */
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        if (context !is OnFragmentInteractionListener) {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
        progress = requireActivity() as? ProgressDisplay
            ?: throw RuntimeException("$context must implement ProgressDisplay")
    }

    /**
     * Has no members; its only use here is the type check in onAttach.
     */
    interface OnFragmentInteractionListener {
    }

    /**
     * Reads productOem.oemModels from the response. If data, productOem or the list is null, the
     * models spinner keeps its current adapter, but the progress display is still hidden.
     */
    fun renderModels(status: Status, data: OemResponse?, msg: String?) {
        when (status) {
            Status.SUCCESS -> {
                progress.hideProgress()
                data?.let {
                    val oemModels = it.productOem?.oemModels
                    if (oemModels != null) {
                        // Copies the list into an array of the same size for ArrayAdapter; entries
                        // are copied in order, nulls included.
                        val models = arrayOfNulls<String>(oemModels.size)
                        for (i in models.indices) {
                            models[i] = oemModels[i]
                        }
                        val adapter = ArrayAdapter(
                            requireContext(),
                            android.R.layout.simple_spinner_dropdown_item,
                            models
                        )
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        requireView().findViewById<Spinner>(R.id.models_spinner).adapter = adapter
                    }
                }
            }
            Status.ERROR -> {
                showError(msg)
            }
            Status.LOADING -> {
                showLoading()
            }
            else -> {
            }
        }
    }

    /**
     * Same shape as renderModels, but it reads oemBrands and writes to the brand spinner.
     */
    fun renderBrands(status: Status, data: OemResponse?, msg: String?) {
        when (status) {
            Status.SUCCESS -> {
                progress.hideProgress()
                data?.let {
                    val brands = it.productOem?.oemBrands
                    if (brands != null) {
                        val brandNames = arrayOfNulls<String>(brands.size)
                        for (i in brandNames.indices) {
                            brandNames[i] = brands[i]
                        }
                        val adapter = ArrayAdapter(
                            requireContext(),
                            android.R.layout.simple_spinner_dropdown_item,
                            brandNames
                        )
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        // Setting a new adapter puts the spinner on its first item, which it then
                        // reports to the brand listener, and that starts loadOems for that brand.
                        requireView().findViewById<Spinner>(R.id.brand_spinner).adapter = adapter
                    }
                }
            }
            Status.ERROR -> {
                showError(msg)
            }
            Status.LOADING -> {
                showLoading()
            }
            else -> {
            }
        }
    }

    /**
     * Fills the brand spinner from a SelectFilterTypeResponse rather than an OemResponse. If the
     * first entry's oemBrands is null, the brand spinner is left unchanged.
     */
    fun renderFilterTypes(status: Status, response: SelectFilterTypeResponse?, msg: String?) {
        when (status) {
            Status.SUCCESS -> {
                progress.hideProgress()
                response?.let {
                    // Only the first filter type fills the brand spinner
                    for (res in it.response!!) {
                        val brands = res.oemBrands
                        if (brands != null) {
                            val brandNames = arrayOfNulls<String>(brands.size)
                            for (i in brandNames.indices) {
                                brandNames[i] = brands[i]
                            }
                            val adapter = ArrayAdapter(
                                requireContext(),
                                android.R.layout.simple_spinner_dropdown_item,
                                brandNames
                            )
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                            requireView().findViewById<Spinner>(R.id.brand_spinner).adapter = adapter
                        }
                        break
                    }
                }
            }
            Status.ERROR -> {
                showError(msg)
            }
            Status.LOADING -> {
                showLoading()
            }
            else -> {
            }
        }
    }

    /**
     * Uses only data[0] and maps each of its product types to its typeName. The chosen filterType
     * is then restored in the same way as in onViewCreated.
     */
    fun renderProductTypes(status: Status, response: EntityTypeResponse?, msg: String?) {
        when (status) {
            Status.SUCCESS -> {
                progress.hideProgress()
                response?.let {
                    val responses = it.data!!
                    val typeResponse = responses[0]
                    val types = typeResponse.productTypes
                    if (types != null) {
                        val typeNames = arrayOfNulls<String>(types.size)
                        for (i in typeNames.indices) {
                            typeNames[i] = types[i].typeName
                        }
                        val adapter = ArrayAdapter(
                                requireContext(),
                                android.R.layout.simple_spinner_dropdown_item,
                                typeNames
                        )
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        requireView().findViewById<Spinner>(R.id.product_type_spinner).adapter =
                                adapter
                        // indexOf on the name array returns -1 when filterType is missing or null,
                        // and coerceAtLeast turns that into position 0.
                        requireView().findViewById<Spinner>(R.id.product_type_spinner).setSelection(typeNames.indexOf(filterType).coerceAtLeast(0))
                    }
                }
            }
            Status.ERROR -> {
                showError(msg)
            }
            Status.LOADING -> {
                showLoading()
            }
            else -> {
            }
        }
    }

}
