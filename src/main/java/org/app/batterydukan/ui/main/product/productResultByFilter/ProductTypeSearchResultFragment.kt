/*
 * Shows a paged list of products for one product type and lets the user narrow it with filters
 * picked in a bottom sheet. Starting filters come from the host activity's intent extras. Sheet
 * selections go into the shared SessionStore holders through onFilterValueChanged, and Apply turns
 * those holders into chip Filters stored in appliedFilters. fetchProducts turns appliedFilters
 * into a FilterRequest for ProductSearchResultViewModel, and handleProductResponse appends each
 * returned page while PagingScrollListener asks for the next one. The facet data behind the sheet
 * is loaded once per product type and then cached as JSON in preferences, and because the
 * SessionStore holders are global, onDestroy empties each one used here.
 */
package org.app.batterydukan.ui.main.product.productResultByFilter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.edit
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.helpers.ConnectivityHelper
import app.helpers.EndlessScrollListener
import app.helpers.ProgressDisplay
import app.helpers.SessionStore
import app.helpers.Status
import app.preferences.PreferenceHelper
import app.ui.filter.adapter.FilterNameListener
import app.ui.filter.adapter.FilterValueAdapter
import app.ui.filter.adapter.FilterValueCheckAdapter
import app.ui.filter.adapter.FilterValueListener
import app.ui.product.holders.FiltersAdapter
import app.ui.product.holders.FiltersListener
import app.ui.product.holders.ProductResultAdapter
import app.ui.product.holders.ProductResultSelectListener
import app.ui.product.holders.ProductTypeUpdateRunnable
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.android.support.DaggerFragment
import kotlinx.android.synthetic.main.fragment_bottom_sheet_filter.*
import kotlinx.android.synthetic.main.fragment_product_type_serach_result.*
import kotlinx.android.synthetic.main.fragment_product_type_serach_result.view.*
import org.app.batterydukan.R
import org.app.batterydukan.ui.main.home.searchProduct.ProductDetailActivity
import org.app.batterydukan.ui.model.FilterRequest
import org.app.batterydukan.ui.model.FilterValue
import org.app.batterydukan.ui.model.Filters
import org.app.batterydukan.ui.model.ProductResult
import org.app.batterydukan.ui.model.ProductResultResponse
import org.app.batterydukan.ui.model.SelectFilterType
import org.app.batterydukan.ui.model.SelectFilterTypeResponse
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import javax.inject.Inject

/**
 * Passed as listener to the sheet's two adapters, the chip adapter and the product adapter, so all
 * their callbacks land in the four overridden listener methods and work on this instance's shared
 * lists. The host activity must implement OnFragmentInteractionListener and ProgressDisplay, which
 * onAttach enforces.
 */
class ProductTypeSearchResultFragment : DaggerFragment(), FilterNameListener,
    FilterValueListener,
    FiltersListener,
    ProductResultSelectListener {
    /**
     * Created in onViewCreated; the same instance lays out recyclerView and is handed to the
     * EndlessScrollListener base of PagingScrollListener.
     */
    private var layoutManager: LinearLayoutManager? = null

    var showEmptyMessage = true

    /**
     * Backing list of the product rows. handleProductResponse replaces it with the first non-empty
     * response list when it builds productAdapter, and afterwards it is only cleared or appended
     * to, so later changes go to the same list object that was passed to the adapter.
     */
    var products: MutableList<ProductResult> = mutableListOf()
    /**
     * Null until the first non-empty page arrives; it is kept across filter changes, which is why
     * the first page after an Apply or a chip removal goes through the append branch of
     * handleProductResponse.
     */
    var productAdapter: ProductResultAdapter? = null

    /**
     * Set when a page comes back empty, after which loadPage skips fetching; only
     * resetScrollListener clears it.
     */
    private var noMoreProducts = false

    /**
     * Null until onViewCreated, so a resetScrollListener call made from onCreate only clears
     * noMoreProducts.
     */
    private var scrollListener: EndlessScrollListener? = null

    /**
     * Facet data for the current product type, taken from the cached JSON or from the first
     * element of the filter-type response. While it is null, onFilterNameSelected leaves the value
     * list empty for every category.
     */
    var filterTypeData: SelectFilterType? = null
    /**
     * Values of the currently chosen category. onFilterNameSelected empties and refills this same
     * list object, and each time the sheet opens a new FilterValueCheckAdapter is created on it.
     */
    var filterValues: MutableList<FilterValue> = mutableListOf()
    /**
     * Filled from the intent in onCreate; fetchProducts sends it with nulls dropped.
     */
    var groupIds = arrayListOf<String?>()

    /**
     * Filters that fetchProducts actually sends. It starts from the intent extras, is replaced
     * wholesale on Apply, loses single entries in onFilterRemoved, and loses a pricing or warranty
     * entry as soon as another range of that kind is checked in the sheet.
     */
    var appliedFilters: MutableSet<Filters> = mutableSetOf()

    /**
     * Assigned in onAttach from the host activity, so it is set before any response handler or
     * showError can run.
     */
    lateinit var progress: ProgressDisplay
    /**
     * Injected when DaggerFragment attaches, before onCreate uses it; it supplies both
     * saveFilterType and the raw preferences that hold the facet cache.
     */
    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Created on first use and scoped to this fragment through ViewModelProvider(this), so the
     * fetch started in onCreate and the observers registered in onViewCreated talk to the same
     * instance.
     */
    val productSearchResultViewModel: ProductSearchResultViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(
            ProductSearchResultViewModel::class.java
        )
    }

    /**
     * Rebuilt each time the sheet opens, and only when filterTypeValues has entries.
     */
    var filterTypeAdapter: FilterValueAdapter? = null
    /**
     * Rebuilt each time the sheet opens; onFilterNameSelected pushes refreshed values into it, and
     * its ?. calls do nothing before the first opening.
     */
    var filterValueAdapter: FilterValueCheckAdapter? = null

    /**
     * Category labels for the sheet's left list, filled by populateFilters in a fixed order: type,
     * brand, category, warranty, OEM brand, OEM model, segment, capacity, then DP, MOP, MRP and
     * NLC, skipping any label the data leaves null.
     */
    var filterTypeValues: MutableList<FilterValue> = mutableListOf()

    /**
     * Horizontal chip row under the toolbar; on Apply its filtersList is swapped for the rebuilt
     * chip list.
     */
    var appliedFiltersAdapter: FiltersAdapter? = null

    /** The facets are kept per product type, as each type has its own. */
    private val filterListKey get() = "filter_list" + requireActivity().intent?.getStringExtra(ARG_TYPE).orEmpty()

    /**
     * Translates appliedFilters into one FilterRequest: list-type filters collect their names,
     * while range filters parse their label into low and high strings, and a later entry of the
     * same kind overwrites an earlier one. Offline it only shows a toast and nothing is requested.
     * The result does not come back from this call but through searchResultLiveData into
     * handleProductResponse.
     */
    fun fetchProducts(page: Int, perPage: Int) {
        if(ConnectivityHelper.isOnline(requireContext())){
            val typeNames = mutableListOf<String>()
            val oemBrandNames = mutableListOf<String>()
            val oemModelNames = mutableListOf<String>()
            val brandNames = mutableListOf<String>()
            val categoryNames = mutableListOf<String>()
            val segmentNames = mutableListOf<String>()
            var lowWarranty: String? = null
            var highWarranty: String? = null
            var lowDp: String? = null
            var highDp: String? = null
            var lowMop: String? = null
            var highMop: String? = null
            var lowMrp: String? = null
            var highMrp: String? = null
            var lowNlc: String? = null
            var highNlc: String? = null
            var highCurrentCapacity: Int? = null
            var lowCurrentCapacity: Int? = null
            // Range labels must contain a '-' because index 1 of the split is read; a filterType
            // with no branch here is ignored.
            for (filter in appliedFilters) {
                when (filter.filterType) {
                    "filterType" -> filter.filterName?.let { typeNames.add(it) }
                    "filterWarranty" -> {
                        // A label built by onFilterNameSelected such as "12 - 24" splits into "12
                        // " and " 24"; the surrounding spaces are sent as they are.
                        val warranty = filter.filterName?.split(Regex("-"))
                        if (warranty != null) {
                            lowWarranty = warranty[0]
                            highWarranty = warranty[1]
                        }
                    }
                    "filterOembrands" -> filter.filterName?.let { oemBrandNames.add(it) }
                    "filterOemmodels" -> filter.filterName?.let { oemModelNames.add(it) }
                    "filterBrand" -> filter.filterName?.let { brandNames.add(it) }
                    "filterCategories" -> filter.filterName?.let { categoryNames.add(it) }
                    "filterSegment" -> filter.filterName?.let { segmentNames.add(it) }
                    "filterPricingDp" -> {
                        val dp = filter.filterName?.split(Regex("-"))
                        if (dp != null) {
                            // For "DP:  ₹100 - 200" this yields lowDp "100 " and highDp " 200";
                            // the prefix, two spaces included, has to match the one
                            // onFilterNameSelected writes, or it stays in the low value.
                            lowDp = dp[0].removePrefix("DP:  ₹")
                            highDp = dp[1]
                        }
                    }
                    "filterPricingMop" -> {
                        val mop = filter.filterName?.split(Regex("-"))
                        if (mop != null) {
                            // Same parsing as DP, with the "MOP:  ₹" prefix written by the MOP
                            // branch of onFilterNameSelected.
                            lowMop = mop[0].removePrefix("MOP:  ₹")
                            highMop = mop[1]
                        }
                    }
                    "filterPricingMRP" -> {
                        val mrp = filter.filterName?.split(Regex("-"))
                        if (mrp != null) {
                            // Same parsing as DP, with the "MRP:  ₹" prefix written by the MRP
                            // branch of onFilterNameSelected.
                            lowMrp = mrp[0].removePrefix("MRP:  ₹")
                            highMrp = mrp[1]
                        }
                    }
                    "filterPricingNLC" -> {
                        val nlc = filter.filterName?.split(Regex("-"))
                        if (nlc != null) {
                            // Same parsing as DP, with the "NLC:  ₹" prefix written by the NLC
                            // branch of onFilterNameSelected.
                            lowNlc = nlc[0].removePrefix("NLC:  ₹")
                            highNlc = nlc[1]
                        }
                    }
                    "filterCapacity" -> {
                        // Unlike the price ranges, both sides are trimmed and parsed as numbers:
                        // "Capacity: 5 - 10" becomes "5 - 10", then low 5 and high 10. A side that
                        // is not an integer makes toInt throw NumberFormatException.
                        val capacity = filter.filterName?.replace("Capacity:"," ")?.trim()?.split("-")
                        if (capacity != null) {
                            highCurrentCapacity = capacity[1].trim().toInt()
                            lowCurrentCapacity = capacity[0].trim().toInt()
                        }
                    }
                }
            }
            // Kinds with no matching filter go out as empty lists or nulls; modelBrand,
            // subcategoryName and schemeName are always sent empty from here.
            val filterRequest = FilterRequest()
            filterRequest.groupIds = groupIds.filterNotNull()
            filterRequest.brandName = brandNames
            filterRequest.modelBrand = emptyList()
            filterRequest.typeName = typeNames
            filterRequest.categoryName = categoryNames
            filterRequest.subcategoryName = emptyList()
            filterRequest.segmentName = segmentNames
            filterRequest.schemeName = emptyList()
            filterRequest.oemBrand = oemBrandNames
            filterRequest.oemModel = oemModelNames
            filterRequest.lowWarranty = lowWarranty
            filterRequest.highWarranty = highWarranty
            filterRequest.lowDp = lowDp
            filterRequest.highDp = highDp
            filterRequest.lowMop = lowMop
            filterRequest.highMop = highMop
            filterRequest.lowMrp = lowMrp
            filterRequest.highMrp = highMrp
            filterRequest.lowNlc = lowNlc
            filterRequest.highNlc = highNlc
            filterRequest.highCurrentCapacity = highCurrentCapacity
            filterRequest.lowCurrentCapacity = lowCurrentCapacity
            Timber.d(filterRequest.toString())
            productSearchResultViewModel.searchProducts(filterRequest, page, perPage)
        }else{
            ConnectivityHelper.showNoInternetToast(requireActivity())
        }
    }

    /**
     * Called by PagingScrollListener; asks for a page of 10 unless an empty page has already been
     * seen, and the debug log runs either way.
     */
    fun loadPage(page: Int) {
        if (!noMoreProducts) {
            fetchProducts(page, 10)
        }
        Timber.d("-------------------------page number-------------------" + page + "---------------------")
    }

    /**
     * Seeds appliedFilters and the SessionStore holders from the activity's intent extras and
     * requests page 0 before any view exists. That result reaches handleProductResponse once the
     * observer registered in onViewCreated becomes active, since LiveData hands a new observer its
     * latest value.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appliedFilters.clear()
        SessionStore.typeFilters.clear()
        // Saves "Filter by Product Types" through saveFilterType, the same call each branch of
        // onFilterNameSelected makes with its own label.
        preferenceHelper.saveFilterType("Filter by Product Types")
        // Values are read from the host activity's intent rather than from fragment arguments.
        requireActivity().intent.extras?.let { extras ->
            extras.getString(ARG_PARAM1)
            extras.getString(ARG_PARAM2)
            val type = extras.getString(ARG_TYPE)
            if (type != null) {
                SessionStore.typeFilters.add(type)
            }
            // The extras must carry GROUP_ID: a missing list makes the cast to a non-null
            // ArrayList throw.
            groupIds = extras.getStringArrayList(GROUP_ID) as ArrayList<String?>
            // Brand, OEM brand and OEM model extras each go into both places: the SessionStore
            // holder, so the sheet's Apply rebuilds the chip, and appliedFilters, so the first
            // fetch already uses it.
            val filterBrand = extras.getString(FILTER_BRAND)
            if (!filterBrand.isNullOrEmpty()) {
                SessionStore.brandFilters.add(filterBrand)
                val filter = Filters().apply {
                    filterName = filterBrand
                    filterType = "filterBrand"
                }
                appliedFilters.add(filter)
            }
            val filterOemBrands = extras.getString(FILTER_OEMBRANDS)
            if (!filterOemBrands.isNullOrEmpty()) {
                SessionStore.oemBrandFilters.add(filterOemBrands)
                val filter = Filters().apply {
                    filterName = filterOemBrands
                    filterType = "filterOembrands"
                }
                appliedFilters.add(filter)
            }
            val filterOemModels = extras.getString(FILTER_OEMMODELS)
            if (!filterOemModels.isNullOrEmpty()) {
                SessionStore.oemModelFilters.add(filterOemModels)
                val filter = Filters().apply {
                    filterName = filterOemModels
                    filterType = "filterOemmodels"
                }
                appliedFilters.add(filter)
            }
            // typeFilters holds at most the ARG_TYPE value at this point, because it was cleared
            // above.
            for (type in SessionStore.typeFilters) {
                val filter = Filters().apply {
                    filterName = type
                    filterType = "filterType"
                }
                appliedFilters.add(filter)
            }
        }
        // On first creation productAdapter is still null, so only the list is cleared.
        products.clear()
        productAdapter?.notifyDataSetChanged()

        // On first creation scrollListener does not exist yet, so this only clears noMoreProducts
        // before page 0 is requested.
        resetScrollListener()
        fetchProducts(0, 10)
    }

    companion object {
        private const val ARG_TYPE = "filterType"
        private const val ARG_PARAM2 = "param2"
        private const val ARG_PARAM1 = "param1"
        private const val GROUP_ID = "groupIds"
        private const val FILTER_BRAND = "filterBrand"
        private const val FILTER_OEMBRANDS = "filterOembrands"
        private const val FILTER_OEMMODELS = "filterOemmodels"
    }

    /**
     * Each branch rebuilds filterValues from the cached filter data for one category, saves the
     * category name, and refreshes the value adapter. The pricing branches use their display name
     * as filterType, which is the key onFilterValueChanged switches on.
     */
    override fun onFilterNameSelected(typeName: String) {
        when (typeName) {
            "Filter by Warranties" -> {
                // Clearing in place keeps the list object the value adapter was created with;
                // every branch below follows the same clear, refill, save, setFilterValues
                // sequence.
                if (filterValues.isNotEmpty()) {
                    filterValues.clear()
                }
                // Labels read like "12 - 24"; fetchProducts later splits them on '-' into
                // lowWarranty and highWarranty.
                filterTypeData?.productWarranty?.forEach { productWarranty ->
                    val warranty =
                        productWarranty.lowWarranty + " - " + productWarranty.highWarranty
                    if (warranty.isNotEmpty()) {
                        val filterValue = FilterValue().apply {
                            this.filterType = "filterWarranty"
                            this.filterName = warranty
                        }
                        filterValues.add(filterValue)
                    }
                }
                preferenceHelper.saveFilterType("Filter by Warranties")
                filterValueAdapter?.setFilterValues(filterValues)
            }
            "Filter by Product Categories" -> {
                if (filterValues.isNotEmpty()) {
                    filterValues.clear()
                }
                // Categories with a null name are skipped, so they never reach the sheet.
                filterTypeData?.productCategories?.forEach {
                    it.categoryName?.let { categoryName ->
                        val filterValue = FilterValue().apply {
                            this.filterType = "filterCategories"
                            this.filterName = categoryName
                        }
                        filterValues.add(filterValue)
                    }
                }
                preferenceHelper.saveFilterType("Filter by Product Categories")
                filterValueAdapter?.setFilterValues(filterValues)
            }
            "Filter by Product Segments" -> {
                if (filterValues.isNotEmpty()) {
                    filterValues.clear()
                }
                filterTypeData?.productSegments?.forEach {
                    it.segmentName?.let { segmentName ->
                        val filterValue = FilterValue().apply {
                            this.filterType = "filterSegment"
                            this.filterName = segmentName
                        }
                        filterValues.add(filterValue)
                    }
                }
                preferenceHelper.saveFilterType("Filter by Product Segments")
                filterValueAdapter?.setFilterValues(filterValues)
            }
            "Filter by DP" -> {
                if (filterValues.isNotEmpty()) {
                    filterValues.clear()
                }
                filterTypeData?.productPricing?.dpPricing?.dp?.forEach {
                    // The filterType set here is the display name, not the chip type
                    // "filterPricingDp"; Apply creates that chip from SessionStore.dpFilter once
                    // this value is checked.
                    val dp = "DP:  ₹" + it.lowDp + " - " + it.highDp
                    if (dp.isNotEmpty()) {
                        val filterValue = FilterValue().apply {
                            this.filterType = "Filter by DP"
                            this.filterName = dp
                        }
                        filterValues.add(filterValue)
                    }
                }
                preferenceHelper.saveFilterType("Filter by DP")
                filterValueAdapter?.setFilterValues(filterValues)
            }
            "Filter by MOP" -> {
                if (filterValues.isNotEmpty()) {
                    filterValues.clear()
                }
                filterTypeData?.productPricing?.mopPricing?.mop?.forEach {
                    val mop = "MOP:  ₹" + it.lowMop + " - " + it.highMop
                    if (mop.isNotEmpty()) {
                        val filterValue = FilterValue().apply {
                            this.filterType = "Filter by MOP"
                            this.filterName = mop
                        }
                        filterValues.add(filterValue)
                    }
                }
                preferenceHelper.saveFilterType("Filter by MOP")
                filterValueAdapter?.setFilterValues(filterValues)
            }
            "Filter by MRP" -> {
                if (filterValues.isNotEmpty()) {
                    filterValues.clear()
                }
                filterTypeData?.productPricing?.mrpPricing?.mrp?.forEach {
                    val mrp = "MRP:  ₹" + it.lowMrp + " - " + it.highMrp
                    if (mrp.isNotEmpty()) {
                        val filterValue = FilterValue().apply {
                            this.filterType = "Filter by MRP"
                            this.filterName = mrp
                        }
                        filterValues.add(filterValue)
                    }
                }
                preferenceHelper.saveFilterType("Filter by MRP")
                filterValueAdapter?.setFilterValues(filterValues)
            }
            "Filter by NLC" -> {
                if (filterValues.isNotEmpty()) {
                    filterValues.clear()
                }
                filterTypeData?.productPricing?.nlcPricing?.nlc?.forEach {
                    val nlc = "NLC:  ₹" + it.lowNlc + " - " + it.highNlc
                    if (nlc.isNotEmpty()) {
                        val filterValue = FilterValue().apply {
                            this.filterType = "Filter by NLC"
                            this.filterName = nlc
                        }
                        filterValues.add(filterValue)
                    }
                }
                preferenceHelper.saveFilterType("Filter by NLC")
                filterValueAdapter?.setFilterValues(filterValues)
            }
            "Filter by OemBrands" -> {
                if (filterValues.isNotEmpty()) {
                    filterValues.clear()
                }
                // Each OEM brand entry is used directly as the value name, with no field to
                // unwrap.
                filterTypeData?.oemBrands?.forEach { brands ->
                    val filterValue = FilterValue().apply {
                        this.filterType = "filterOembrands"
                        this.filterName = brands
                    }
                    filterValues.add(filterValue)
                }
                preferenceHelper.saveFilterType("Filter by OemBrands")
                filterValueAdapter?.setFilterValues(filterValues)
            }
            "Filter by OemModels" -> {
                if (filterValues.isNotEmpty()) {
                    filterValues.clear()
                }
                filterTypeData?.oemModels?.forEach { brands ->
                    val filterValue = FilterValue().apply {
                        this.filterType = "filterOemmodels"
                        this.filterName = brands
                    }
                    filterValues.add(filterValue)
                }
                preferenceHelper.saveFilterType("Filter by OemModels")
                filterValueAdapter?.setFilterValues(filterValues)
            }
            "Filter by Brands" -> {
                if (filterValues.isNotEmpty()) {
                    filterValues.clear()
                }
                filterTypeData?.productBrands?.forEach {
                    it.brandName?.let { brandName ->
                        val filterValue = FilterValue().apply {
                            this.filterType = "filterBrand"
                            this.filterName = brandName
                        }
                        filterValues.add(filterValue)
                    }
                }
                preferenceHelper.saveFilterType("Filter by Brands")
                filterValueAdapter?.setFilterValues(filterValues)
            }
            "Filter by Product Types" -> {
                if (filterValues.isNotEmpty()) {
                    filterValues.clear()
                }
                // Type names use filterType "filterType", the same key onCreate gives the ARG_TYPE
                // chip, so both meet in SessionStore.typeFilters.
                filterTypeData?.productTypes?.forEach {
                    it.typeName?.let { typeName ->
                        val filterValue = FilterValue().apply {
                            this.filterType = "filterType"
                            this.filterName = typeName
                        }
                        filterValues.add(filterValue)
                    }
                }
                preferenceHelper.saveFilterType("Filter by Product Types")
                filterValueAdapter?.setFilterValues(filterValues)
            }
            "Filter by Current Capacity" -> {
                if (filterValues.isNotEmpty()) {
                    filterValues.clear()
                }
                filterTypeData?.currentCapacity?.forEach {
                    // Labels read like "Capacity: 5 - 10"; fetchProducts removes the "Capacity:"
                    // part and parses both ends as Int.
                    val capacity = "Capacity: " + it.lowCurrentCapacity + " - " + it.highCurrentCapacity
                    if (capacity.isNotEmpty()) {
                        val filterValue = FilterValue().apply {
                            this.filterType = "filterCapacity"
                            this.filterName = capacity
                        }
                        filterValues.add(filterValue)
                    }
                }
                preferenceHelper.saveFilterType("Filter by Current Capacity")
                filterValueAdapter?.setFilterValues(filterValues)
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Hides the progress indicator first, then toasts the message, or the generic string resource
     * when the message is null.
     */
    private fun showError(message: String?) {
        progress.hideProgress()
        ConnectivityHelper.showToast(
            requireContext(),
            message ?: getString(R.string.something_went_wrong)
        )
    }

    /**
     * This wipes every SessionStore holder, the pricing and warranty selections included, so no
     * filter carries over to the next screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        appliedFilters.clear()

        SessionStore.typeFilters.clear()
        SessionStore.brandFilters.clear()
        SessionStore.categoryFilters.clear()
        SessionStore.segmentFilters.clear()
        SessionStore.oemBrandFilters.clear()
        SessionStore.oemModelFilters.clear()
        SessionStore.capacityFilters.clear()
        SessionStore.dpFilter = null
        SessionStore.mopFilter = null
        SessionStore.mrpFilter = null
        SessionStore.nlcFilter = null
        SessionStore.warrantyFilter = null
    }

    /**
     * Only inflates the layout; all wiring happens in onViewCreated, where the synthetic view ids
     * can be reached.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_product_type_serach_result, container, false)
    }

    /**
     * Wires the product list and paging, the chip row, the facet source and the filter sheet, then
     * subscribes to both view-model streams. The page-0 request from onCreate is delivered through
     * the searchResultLiveData observer registered at the end.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        layoutManager = LinearLayoutManager(requireContext())
        view.recyclerView.let {
            it.layoutManager = layoutManager
            // PagingScrollListener keeps a reference to this fragment and forwards the page number
            // its base class computes to loadPage.
            layoutManager?.let { scrollListener = PagingScrollListener(it, this) }
        }
        // The !! holds because layoutManager was assigned just above, so the let created
        // scrollListener.
        view.recyclerView.addOnScrollListener(scrollListener!!)


        // The chip list holds the same Filters instances as appliedFilters, not copies.
        val filterChips = mutableListOf<Filters>()
        for (filter in appliedFilters) {
            filterChips.add(filter)
        }

        view.filter_recyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        appliedFiltersAdapter = FiltersAdapter(requireContext(), filterChips)
        view.filter_recyclerView.adapter = appliedFiltersAdapter
        appliedFiltersAdapter?.listener = this

        // Offline, neither source is read, so filterTypeData stays null and filterTypeValues
        // empty, and the sheet opens without a category list.
        if (ConnectivityHelper.isOnline(requireContext())) {
            // A cached filter list in preferences skips the network call. The list is stored after
            // the first successful load for the product type.
            val bottomSheetValue = preferenceHelper.preferences.getString(filterListKey, "")
            if (bottomSheetValue.isNullOrEmpty()) {
                // A missing ARG_TYPE extra is sent to loadFilterTypes as an empty string.
                var filterType = ""
                if (requireActivity().intent != null) {
                    if (requireActivity().intent.getStringExtra(ARG_TYPE) != null) {
                        filterType = requireActivity().intent.getStringExtra(ARG_TYPE)!!
                    }
                }
                productSearchResultViewModel.loadFilterTypes(filterType)
            } else {
                // The cached JSON is read back with SessionStore.filterTypeFromJson, the
                // counterpart of the filterTypeToJson call in handleFilterTypeResponse; the !!
                // holds because the same key was just read as non-empty.
                filterTypeData =
                    SessionStore.filterTypeFromJson(
                        preferenceHelper.preferences.getString(
                            filterListKey,
                            ""
                        )!!
                    )
                populateFilters(filterTypeData)
            }
        } else {
            ConnectivityHelper.showNoInternetToast(requireActivity())
        }


        // Each tap builds a new dialog and new adapters over the same filterTypeValues and
        // filterValues lists, so the value side reopens with whatever category was last loaded
        // into filterValues.
        iv_filter.setOnClickListener {
            // A theme id of 0 lets BottomSheetDialog take its theme from the context's
            // bottomSheetDialogTheme attribute.
            val dialog = BottomSheetDialog(requireContext(), 0)
            dialog.setContentView(R.layout.fragment_bottom_sheet_filter)
            dialog.setCancelable(false)
            // BottomSheetDialog turns cancelable back on when touch-outside cancelling is enabled,
            // so back presses and outside taps both cancel the sheet despite the line above.
            dialog.setCanceledOnTouchOutside(true)

            // Without category labels the left list gets no layout manager or adapter and stays
            // blank.
            if (filterTypeValues.isNotEmpty()) {
                dialog.rv_filter_type.layoutManager = LinearLayoutManager(requireContext())
                filterTypeAdapter = FilterValueAdapter(requireContext(), filterTypeValues)
                dialog.rv_filter_type.adapter = filterTypeAdapter
                filterTypeAdapter?.listener = this
                filterTypeAdapter?.let {
                    // The stored label is compared with the category names ignoring case; a match
                    // is flagged selected, becomes selectedPosition and triggers a full refresh.
                    val bottomSheetListValue = preferenceHelper.preferences.getString("is_filter_type_selected", "")
                    for ((index, filterList) in it.filterValues.withIndex()) {
                        if (filterList.filterName?.equals(bottomSheetListValue, true) == true) {
                            filterList.isSelected = true
                            it.selectedPosition = index
                            it.notifyDataSetChanged()
                        }
                    }
                }
            }

            // The value list is rebuilt on filterValues, which populateFilters seeds with product
            // type names and onFilterNameSelected later refills.
            dialog.rv_filter_value.layoutManager = LinearLayoutManager(requireContext())
            filterValueAdapter = FilterValueCheckAdapter(requireContext(), filterValues)
            dialog.rv_filter_value.adapter = filterValueAdapter
            filterValueAdapter?.listener = this

            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.show()

            // Looked up after show(); both ids must exist in the sheet layout or the !! throws.
            val closeButton = dialog.findViewById<ImageView>(R.id.iv_close)!!
            val applyButton = dialog.findViewById<ImageView>(R.id.iv_apply)!!

            // Close only cancels the dialog: SessionStore keeps whatever was checked, but
            // appliedFilters and the product list stay as they were until a later Apply, except
            // for pricing or warranty entries that onFilterValueChanged already dropped.
            closeButton.setOnClickListener(
                CancelDialogListener(
                    dialog
                )
            )

            // Apply rebuilds the chip list from the SessionStore holders, one filterType per
            // holder. These pairings must match both onFilterRemoved and onFilterValueChanged,
            // or removing a chip will not clear its selection.
            applyButton.setOnClickListener {
                // filterChips is the local list built in onViewCreated; it is cleared and refilled
                // in the order type, brand, segment, category, DP, MOP, MRP, NLC, OEM brand,
                // capacity, OEM model, warranty.
                filterChips.clear()
                val appliedChips = arrayListOf<Filters>()
                for (type in SessionStore.typeFilters) {
                    val filters = Filters()
                    filters.filterName = type
                    filters.filterType = "filterType"
                    filterChips.add(filters)
                }
                for (name in SessionStore.brandFilters) {
                    val filters = Filters()
                    filters.filterName = name
                    filters.filterType = "filterBrand"
                    filterChips.add(filters)
                }
                for (id in SessionStore.segmentFilters) {
                    val filters = Filters()
                    filters.filterName = id
                    filters.filterType = "filterSegment"
                    filterChips.add(filters)
                }
                for (id in SessionStore.categoryFilters) {
                    val filters = Filters()
                    filters.filterName = id
                    filters.filterType = "filterCategories"
                    filterChips.add(filters)
                }
                // Pricing and warranty holders keep a single label, so each adds at most one chip;
                // the label is the display text, from which fetchProducts parses the range.
                SessionStore.dpFilter?.let { dp ->
                    val filters = Filters()
                    filters.filterName = dp
                    filters.filterType = "filterPricingDp"
                    filterChips.add(filters)
                }
                SessionStore.mopFilter?.let { mop ->
                    val filters = Filters()
                    filters.filterName = mop
                    filters.filterType = "filterPricingMop"
                    filterChips.add(filters)
                }
                SessionStore.mrpFilter?.let { mrp ->
                    val filters = Filters()
                    filters.filterName = mrp
                    filters.filterType = "filterPricingMRP"
                    filterChips.add(filters)
                }
                SessionStore.nlcFilter?.let { nlc ->
                    val filters = Filters()
                    filters.filterName = nlc
                    filters.filterType = "filterPricingNLC"
                    filterChips.add(filters)
                }
                for (name in SessionStore.oemBrandFilters) {
                    val filters = Filters()
                    filters.filterName = name
                    filters.filterType = "filterOembrands"
                    filterChips.add(filters)
                }
                for (name in SessionStore.capacityFilters) {
                    val filters = Filters()
                    filters.filterName = name
                    filters.filterType = "filterCapacity"
                    filterChips.add(filters)
                }
                for (name in SessionStore.oemModelFilters) {
                    val filters = Filters()
                    filters.filterName = name
                    filters.filterType = "filterOemmodels"
                    filterChips.add(filters)
                }
                SessionStore.warrantyFilter?.let { warranty ->
                    val filters = Filters()
                    filters.filterName = warranty
                    filters.filterType = "filterWarranty"
                    filterChips.add(filters)
                }
                // appliedChips is a new list holding the same objects; it becomes both the content
                // of appliedFilters and the chip adapter's list.
                for (filters in filterChips) {
                    appliedChips.add(filters)
                }
                // The applied filters become exactly the rebuilt chips, so a value unchecked in
                // the sheet stops narrowing the list too.
                appliedFilters.clear()
                appliedFilters.addAll(appliedChips)
                // The chip adapter gets appliedChips rather than filterChips, so the next Apply
                // clearing filterChips does not empty the list the adapter holds.
                appliedFiltersAdapter?.filtersList = appliedChips
                appliedFiltersAdapter?.notifyDataSetChanged()
                // Clearing products and resetting paging makes the next response start a fresh
                // list from page 0.
                products.clear()
                productAdapter?.notifyDataSetChanged()
                resetScrollListener()
                fetchProducts(0, 10)
                dialog.cancel()
            }

        }

        iv_back.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // Every non-null Resource is unpacked into status, data and message and passed on; the
        // observers use the fragment itself as lifecycle owner.
        productSearchResultViewModel.searchResultLiveData.observe(this, Observer {
            it?.let { resource ->
                handleProductResponse(resource.status, resource.data, resource.message)
            }
        })

        productSearchResultViewModel.filterTypeLiveData.observe(this, Observer {
            it?.let { resource ->
                handleFilterTypeResponse(resource.status, resource.data, resource.message)
            }
        })

    }

    /**
     * On SUCCESS the first element of the response list is cached as JSON under filterListKey, so
     * later views of the same product type skip loadFilterTypes, and is then turned into sheet
     * data. The list must have at least one element, since index 0 is read. LOADING shows the
     * progress indicator and ERROR hides it through showError.
     */
    private fun handleFilterTypeResponse(
        status: Status,
        data: SelectFilterTypeResponse?,
        message: String?
    ) {
        when (status) {
            Status.LOADING -> {
                progress.showProgress()
            }
            Status.ERROR -> {
                showError(message)
            }
            Status.SUCCESS -> {
                data?.response?.let { selectFilterTypeResponse ->
                    preferenceHelper.preferences.edit {
                        putString(
                            filterListKey,
                            SessionStore.filterTypeToJson(selectFilterTypeResponse[0])
                        )
                    }
                    filterTypeData = selectFilterTypeResponse[0]
                    populateFilters(filterTypeData)
                }
            }
        }
    }

    /**
     * Builds the sheet's category labels from the label fields of filterData, each non-null one
     * becoming a FilterValue that carries only a name; a null filterData changes nothing. Product
     * type names go into filterValues instead, so the value list already holds types when the
     * sheet is first opened.
     */
    private fun populateFilters(filterData: SelectFilterType?) {
        filterData?.let {
            // filterTypeValues is cleared first, so repeated calls do not stack the labels.
            if (filterTypeValues.isNotEmpty()) {
                filterTypeValues.clear()
            }
            filterData.productTypes?.forEach {
                val productTypes = it.typeName
                productTypes?.let { typeName ->
                    val filterValue = FilterValue().apply {
                        filterName = typeName
                        filterType = "filterType"
                    }
                    filterValues.add(filterValue)
                }
            }
            filterData.typeFilter?.let {
                val filterValue = FilterValue().apply {
                    filterName = it
                }
                filterTypeValues.add(filterValue)
            }
            filterData.brandFilter?.let {
                val filterValue = FilterValue().apply {
                    filterName = it
                }
                filterTypeValues.add(filterValue)
            }
            filterData.categoryFilter?.let {
                val filterValue = FilterValue().apply {
                    filterName = it
                }
                filterTypeValues.add(filterValue)
            }
            filterData.warrantyFilter?.let {
                val filterValue = FilterValue().apply {
                    filterName = it
                }
                filterTypeValues.add(filterValue)
            }
            filterData.oemBrandFilter?.let {
                val filterValue = FilterValue().apply {
                    filterName = it
                }
                filterTypeValues.add(filterValue)
            }
            filterData.oemModelFilter?.let {
                val filterValue = FilterValue().apply {
                    filterName = it
                }
                filterTypeValues.add(filterValue)
            }
            filterData.segmentFilter?.let {
                val filterValue = FilterValue().apply {
                    filterName = it
                }
                filterTypeValues.add(filterValue)
            }
            filterData.currentCapacityFilter?.let {
                val filterValue = FilterValue().apply {
                    filterName = it
                }
                filterTypeValues.add(filterValue)
            }
            filterData.productPricing?.dpPricing?.dpFilter?.let {
                val filterValue = FilterValue().apply {
                    filterName = it
                }
                filterTypeValues.add(filterValue)
            }
            filterData.productPricing?.mopPricing?.mopFilter?.let {
                val filterValue = FilterValue().apply {
                    filterName = it
                }
                filterTypeValues.add(filterValue)
            }
            filterData.productPricing?.mrpPricing?.mrpFilter?.let {
                val filterValue = FilterValue().apply {
                    filterName = it
                }
                filterTypeValues.add(filterValue)
            }
            filterData.productPricing?.nlcPricing?.nlcFilter?.let {
                val filterValue = FilterValue().apply {
                    filterName = it
                }
                filterTypeValues.add(filterValue)
            }
        }
    }

    /**
     * Each branch clears the matching SessionStore holder so the next Apply does not bring the
     * chip back, drops the entry from appliedFilters, and refetches from page 0. Multi-value
     * holders lose only this name, while the single-value pricing and warranty holders are set to
     * null whatever they held. A filterType without a branch changes nothing.
     */
    override fun onFilterRemoved(filters: Filters) {
        when (filters.filterType) {
            "filterType" -> {
                SessionStore.typeFilters.remove(filters.filterName)
                appliedFilters.remove(filters)
                products.clear()
                productAdapter?.notifyDataSetChanged()
                resetScrollListener()
                fetchProducts(0, 10)
            }
            "filterBrand" -> {
                SessionStore.brandFilters.remove(filters.filterName)
                appliedFilters.remove(filters)
                products.clear()
                productAdapter?.notifyDataSetChanged()
                resetScrollListener()
                fetchProducts(0, 10)
            }
            "filterOembrands" -> {
                SessionStore.oemBrandFilters.remove(filters.filterName)
                appliedFilters.remove(filters)
                products.clear()
                productAdapter?.notifyDataSetChanged()
                resetScrollListener()
                fetchProducts(0, 10)
            }
            "filterOemmodels" -> {
                SessionStore.oemModelFilters.remove(filters.filterName)
                appliedFilters.remove(filters)
                products.clear()
                productAdapter?.notifyDataSetChanged()
                resetScrollListener()
                fetchProducts(0, 10)
            }
            "filterCapacity" -> {
                SessionStore.capacityFilters.remove(filters.filterName)
                appliedFilters.remove(filters)
                products.clear()
                productAdapter?.notifyDataSetChanged()
                resetScrollListener()
                fetchProducts(0, 10)
            }
            "filterCategories" -> {
                SessionStore.categoryFilters.remove(filters.filterName)
                appliedFilters.remove(filters)
                products.clear()
                productAdapter?.notifyDataSetChanged()
                resetScrollListener()
                fetchProducts(0, 10)
            }
            "filterSegment" -> {
                SessionStore.segmentFilters.remove(filters.filterName)
                appliedFilters.remove(filters)
                products.clear()
                productAdapter?.notifyDataSetChanged()
                resetScrollListener()
                fetchProducts(0, 10)
            }
            "filterPricingMop" -> {
                SessionStore.mopFilter = null
                appliedFilters.remove(filters)
                products.clear()
                productAdapter?.notifyDataSetChanged()
                resetScrollListener()
                fetchProducts(0, 10)
            }
            "filterPricingMRP" -> {
                SessionStore.mrpFilter = null
                appliedFilters.remove(filters)
                products.clear()
                productAdapter?.notifyDataSetChanged()
                resetScrollListener()
                fetchProducts(0, 10)
            }
            "filterPricingNLC" -> {
                SessionStore.nlcFilter = null
                appliedFilters.remove(filters)
                products.clear()
                productAdapter?.notifyDataSetChanged()
                resetScrollListener()
                fetchProducts(0, 10)
            }
            "filterPricingDp" -> {
                SessionStore.dpFilter = null
                appliedFilters.remove(filters)
                products.clear()
                productAdapter?.notifyDataSetChanged()
                resetScrollListener()
                fetchProducts(0, 10)
            }
            "filterWarranty" -> {
                SessionStore.warrantyFilter = null
                appliedFilters.remove(filters)
                products.clear()
                productAdapter?.notifyDataSetChanged()
                resetScrollListener()
                fetchProducts(0, 10)
            }
        }
    }

    /**
     * Records a checkbox change in the SessionStore holders only; products are not refetched until
     * Apply. Set-backed kinds add or remove the name, so several values of one kind can be active.
     * Pricing and warranty keep one label: checking a range replaces the stored one and drops the
     * old chip from appliedFilters at once, while unchecking clears the holder only if it still
     * holds that label. For example, checking A then B stores B, and unchecking A afterwards
     * leaves B.
     */
    override fun onFilterValueChanged(filterValue: FilterValue) {
        when (filterValue.filterType) {
            "filterType" -> {
                if (filterValue.isSelected) {
                    filterValue.filterName?.let { SessionStore.typeFilters.add(it) }
                } else {
                    filterValue.filterName?.let { SessionStore.typeFilters.remove(it) }
                }
            }
            "filterBrand" -> {
                if (filterValue.isSelected) {
                    filterValue.filterName?.let {
                        SessionStore.brandFilters.add(it)
                    }
                } else {
                    filterValue.filterName?.let { SessionStore.brandFilters.remove(it) }
                }
            }
            "filterCategories" -> {
                if (filterValue.isSelected) {
                    filterValue.filterName?.let {
                        SessionStore.categoryFilters.add(it)
                    }
                } else {
                    filterValue.filterName?.let { SessionStore.categoryFilters.remove(it) }
                }
            }
            "filterSegment" -> {
                if (filterValue.isSelected) {
                    filterValue.filterName?.let {
                        SessionStore.segmentFilters.add(it)
                    }
                } else {
                    filterValue.filterName?.let { SessionStore.segmentFilters.remove(it) }
                }
            }
            "filterOembrands" -> {
                if (filterValue.isSelected) {
                    filterValue.filterName?.let {
                        SessionStore.oemBrandFilters.add(it)
                    }
                } else {
                    filterValue.filterName?.let { SessionStore.oemBrandFilters.remove(it) }
                }
            }
            "filterOemmodels" -> {
                if (filterValue.isSelected) {
                    filterValue.filterName?.let {
                        SessionStore.oemModelFilters.add(it)
                    }
                } else {
                    filterValue.filterName?.let { SessionStore.oemModelFilters.remove(it) }
                }
            }
            "filterCapacity" -> {
                if (filterValue.isSelected) {
                    filterValue.filterName?.let {
                        SessionStore.capacityFilters.add(it)
                    }
                } else {
                    filterValue.filterName?.let { SessionStore.capacityFilters.remove(it) }
                }
            }
            "Filter by DP" -> {
                if (filterValue.isSelected) {
                    filterValue.filterName?.let { filterName ->
                        SessionStore.dpFilter = filterName
                        // Iterates over a copy made by toList so entries can be removed from the
                        // set during the loop without a ConcurrentModificationException.
                        appliedFilters.toList().forEach {
                            if (it.filterType == "filterPricingDp") {
                                appliedFilters.remove(it)
                            }
                        }
                    }
                } else if (SessionStore.dpFilter == filterValue.filterName) {
                    SessionStore.dpFilter = null
                }
            }
            "Filter by MOP" -> {
                if (filterValue.isSelected) {
                    filterValue.filterName?.let {
                        SessionStore.mopFilter = it
                        appliedFilters.toList().forEach { filters ->
                            if (filters.filterType == "filterPricingMop") {
                                appliedFilters.remove(filters)
                            }
                        }
                    }
                } else if (SessionStore.mopFilter == filterValue.filterName) {
                    SessionStore.mopFilter = null
                }
            }
            "Filter by MRP" -> {
                if (filterValue.isSelected) {
                    filterValue.filterName?.let {
                        SessionStore.mrpFilter = it
                        appliedFilters.toList().forEach { filters ->
                            if (filters.filterType == "filterPricingMRP") {
                                appliedFilters.remove(filters)
                            }
                        }
                    }
                } else if (SessionStore.mrpFilter == filterValue.filterName) {
                    SessionStore.mrpFilter = null
                }
            }
            "Filter by NLC" -> {
                if (filterValue.isSelected) {
                    filterValue.filterName?.let {
                        SessionStore.nlcFilter = it
                        appliedFilters.toList().forEach { filters ->
                            if (filters.filterType == "filterPricingNLC") {
                                appliedFilters.remove(filters)
                            }
                        }
                    }
                } else if (SessionStore.nlcFilter == filterValue.filterName) {
                    SessionStore.nlcFilter = null
                }
            }
            "filterWarranty" -> {
                // Warranty selection is held in SessionStore.warrantyFilter. Only one warranty
                // range is kept, so the previous chip is removed.
                if (filterValue.isSelected) {
                    filterValue.filterName?.let {
                        SessionStore.warrantyFilter = it
                        appliedFilters.toList().forEach { filters ->
                            if (filters.filterType == "filterWarranty") {
                                appliedFilters.remove(filters)
                            }
                        }
                    }
                } else if (SessionStore.warrantyFilter == filterValue.filterName) {
                    SessionStore.warrantyFilter = null
                }
            }
        }
    }

    /**
     * The first non-empty page creates the adapter around that list. Later pages are appended and
     * the refresh is posted to the RecyclerView. An empty page stops further paging, and the "no
     * product" message appears only if the list for the current filters is empty.
     */
    private fun handleProductResponse(
        status: Status, productData: ProductResultResponse?, message: String?
    ) {
        when (status) {
            Status.SUCCESS -> {
                progress.hideProgress()
                // A SUCCESS carrying no product list only hides the progress indicator.
                productData?.products?.let { productList ->
                    if (productList.isEmpty()) {
                        // loadPage stops fetching until resetScrollListener starts a new list.
                        noMoreProducts = true
                        if (products.isEmpty()) {
                            // The message appears only when nothing is listed yet; an empty later
                            // page leaves earlier rows in place.
                            tv_no_product.visibility = View.VISIBLE
                        }
                    } else {
                        tv_no_product.visibility = View.GONE

                        if (productAdapter == null) {
                            // The cast relies on the response list being mutable, since later
                            // pages are added to it with addAll.
                            products = productList as MutableList<ProductResult>
                            productAdapter =
                                ProductResultAdapter(requireContext(), products, this)
                            recyclerView.adapter = productAdapter
                            Timber.d("-----------First time productResult size -----------" + products.size + "----------")
                            showEmptyMessage = false
                        } else {
                            products.addAll(productList)
                            // ProductTypeUpdateRunnable gets this fragment and the number of rows
                            // just appended, and runs later from the RecyclerView's message queue.
                            recyclerView.post(
                                ProductTypeUpdateRunnable(
                                    this, productList.size
                                )
                            )
                            Timber.d("-----------Second time productResult size -----------" + products.size + "----------")
                        }
                    }
                }
            }
            Status.ERROR -> {
                showError(message)
            }
            Status.LOADING -> {
                progress.showProgress()
            }
        }
    }

    /**
     * Cancels the given sheet on click; as a nested rather than inner class it holds only the
     * dialog, not the fragment.
     */
    class CancelDialogListener(private val dialog: BottomSheetDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.cancel()
        }

    }

    /**
     * The result is posted as a sticky event after starting the detail screen; EventBus keeps
     * sticky events and delivers them to subscribers that register later, so one registering after
     * this call still receives it.
     */
    override fun onProductResultSelected(result: ProductResult) {
        startActivity(Intent(requireContext(), ProductDetailActivity::class.java))
        EventBus.getDefault().postSticky(result)
    }

    /**
     * Fails with RuntimeException unless the host implements both OnFragmentInteractionListener
     * and ProgressDisplay; progress is taken from the activity here, before onCreate runs.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        if (context !is OnFragmentInteractionListener) {
            throw RuntimeException(
                context.toString() + " must implement OnFragmentInteractionListener"
            )
        }
        if (requireActivity() is ProgressDisplay) {
            progress = requireActivity() as ProgressDisplay
        } else {
            throw RuntimeException(
                "$context must implement ProgressDisplay"
            )
        }

    }

    /**
     * Must be implemented by activities that contain this fragment.
     */
    interface OnFragmentInteractionListener

    /**
     * Links EndlessScrollListener's load-more callback to the fragment by forwarding only the page
     * number to loadPage.
     */
    internal class PagingScrollListener(
        layoutManager: LinearLayoutManager,
        private val fragment: ProductTypeSearchResultFragment
    ) : EndlessScrollListener(layoutManager) {
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
            fragment.loadPage(page)
        }
    }

    /**
     * Called before each page-0 fetch in onCreate, Apply and chip removal: clears noMoreProducts
     * and, once the listener exists, resets its state so paging restarts for the new list.
     */
    fun resetScrollListener() {
        noMoreProducts = false
        if (scrollListener != null) {
            scrollListener!!.resetState()
        }
    }
}
