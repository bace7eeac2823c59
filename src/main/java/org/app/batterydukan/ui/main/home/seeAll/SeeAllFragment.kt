/*
 * Shows one kind of entity, either product segments, brands or OEM brands, picked by the integer
 * "Type" extra on the host activity's intent, and loads it through the view model into a matching
 * adapter. Loading is requested in onViewCreated, and the observer that receives the result is
 * registered earlier, in onCreate. A view switcher toggles between a title bar and a search bar
 * whose text filters the active adapter, and back press closes the search first. A sort bottom
 * sheet reorders both the adapter's full and filtered lists. Choosing an item starts another
 * activity with filter extras and the host's "groupIds" passed through.
 */
package org.app.batterydukan.ui.main.home.seeAll

import app.helpers.ProgressDisplay
import app.helpers.Status
import app.pincode.BrandAdapter
import app.pincode.BrandNameSortComparator
import app.pincode.BrandSelectListener
import app.pincode.OemAdapter
import app.pincode.OemBrandComparator
import app.pincode.OemRequestComparator
import app.pincode.OemSelectListener
import app.pincode.ProductBrandNameComparator
import app.pincode.ProductTypeComparator
import app.pincode.ProductTypeNameComparator
import app.pincode.SegmentAdapter
import app.pincode.TypeSelectListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.android.support.DaggerFragment
import kotlinx.android.synthetic.main.fragment_see_all.*
import kotlinx.android.synthetic.main.sort_bottom_sheet.*
import org.app.batterydukan.R
import org.app.batterydukan.ui.main.product.productResultByFilter.ProductResultByFilterActivity
import org.app.batterydukan.ui.main.product.smartBatteryFinder.SmartBatterFinderActivity
import org.app.batterydukan.ui.model.EntityTypeResponse

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.OnBackPressedCallback

/**
 * The adapters call back into this fragment through the three selection listener interfaces when
 * an item is tapped.
 */
class SeeAllFragment : DaggerFragment(), ProgressDisplay, TypeSelectListener, BrandSelectListener,
    OemSelectListener {
    /**
     * Must be assigned before seeAllViewModel is first read, which happens in onCreate; otherwise
     * the lazy block throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Lazy, so the factory is only used on first access, after it has been set.
     */
    private val seeAllViewModel by lazy { viewModelProvider<SeeAllViewModel>(viewModelFactory) }
    /**
     * Each adapter stays null until a SUCCESS response builds it, so every use of it is null-safe.
     */
    private var productTypeAdapter: SegmentAdapter? = null
    private var brandAdapter: BrandAdapter? = null
    private var oemAdapter: OemAdapter? = null
    /**
     * Holds the view id of the radio button last checked in the sort sheet, so reopening the sheet
     * shows the same choice; it is null until the first pick.
     */
    private var sortSelection: Int? = null
    // 0 = segments, 1 = brands, 2 = OEM brands
    private var filterType: Int? = null
    /**
     * The same code is matched in onActivityResult to recognise the speech result.
     */
    private val speechRequestCode = 234
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_see_all, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Yields -1 when the extra is missing, and then no mode branch matches anywhere, so
        // nothing loads and search and sort do nothing. The !! throws if the fragment has no
        // activity.
        filterType = activity?.intent!!.getIntExtra("Type", -1)
        // The fragment itself, not the view lifecycle, is the observer's owner here.
        seeAllViewModel.entityTypeLiveData.observe(this, Observer { handleResponse(it.status, it.data, it.message) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each mode sets its labels and passes exactly one true flag to loadEntityTypes, by
        // position: segments, brands, OEM. Sorting is hidden for segments.
        when (filterType) {
            0 -> {
                textView14.text = getString(R.string.select_your_segment)
                et_search.hint = getString(R.string.search_segment)
                iv_sort.visibility = View.GONE
                tv_type.text = getString(R.string.segment)
                seeAllViewModel.loadEntityTypes(true, false, false)
            }
            1 -> {
                textView14.text = getString(R.string.select_your_brand)
                et_search.hint = getString(R.string.search_brand)
                tv_type.text = getString(R.string.brands)
                iv_sort.visibility = View.VISIBLE
                seeAllViewModel.loadEntityTypes(false, true, false)
            }
            2 -> {
                textView14.text = getString(R.string.select_your_oem_brand)
                et_search.hint = getString(R.string.search_oem)
                tv_type.text = getString(R.string.oem)
                iv_sort.visibility = View.VISIBLE
                seeAllViewModel.loadEntityTypes(false, false, true)
            }
        }
        all_back_btn.setOnClickListener {
            requireActivity().onBackPressed()
        }
        iv_sort.setOnClickListener { showSortDialog() }
        iv_search.setOnClickListener {
            // Moves from the title layout to the search layout; hideSearch steps back.
            see_all_switcher.showNext()
        }
        search_back_btn.setOnClickListener {
            hideSearch()
        }
        et_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                when (filterType) {
                    // The adapter for the mode is set only once a SUCCESS response arrives; typing
                    // before that filters nothing.
                    0 -> productTypeAdapter?.filter?.filter(charSequence)
                    1 -> brandAdapter?.filter?.filter(charSequence)
                    2 -> oemAdapter?.filter?.filter(charSequence)
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
        search_voice_btn.setOnClickListener {
            val speechRecognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            speechRecognizerIntent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                "en-US"
            )
            // ActivityNotFoundException means no app can handle speech recognition, so a toast is
            // shown instead of a crash.
            try {
                startActivityForResult(speechRecognizerIntent, speechRequestCode)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    requireContext(),
                    "Your device doesn't support Speech to Text",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // Registered on the activity's dispatcher, enabled from the start.
        requireActivity().onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val currentView = see_all_switcher.currentView
                    if (currentView.tag == "SearchLayout") {
                        hideSearch()
                    } else {
                        // Disabling itself before calling onBackPressed lets the dispatcher fall
                        // through to the default back handling instead of calling this callback
                        // again in a loop.
                        isEnabled = false
                        requireActivity().onBackPressed()
                    }
                }
            }
        )
    }

    private fun hideSearch() {
        // Clearing the text fires onTextChanged with an empty query, which gives the active
        // adapter's filter an empty string as well.
        see_all_switcher.showPrevious()
        et_search.setText("")
    }
    private fun handleResponse(status: Status, response: EntityTypeResponse?, message: String?) {
        when (status) {
            Status.LOADING -> {
                showProgress()
            }
            Status.SUCCESS -> {
                hideProgress()
                // A SUCCESS response must carry a non-null response and data list, or the !!
                // throws. Each element of data replaces the adapter, so the last element wins;
                // with two elements, the list shows only the second one's entries.
                response!!.let {
                    if (it.data!!.isNotEmpty()) {
                        for (data in it.data!!) {
                            when (filterType) {
                                0 -> {
                                    // toMutableList gives the adapter its own copy, so sorting it
                                    // later does not touch the response objects.
                                    productTypeAdapter = data.productTypes!!.toMutableList().let {
                                        SegmentAdapter(requireContext(), it)
                                    }
                                    see_all_list.adapter = productTypeAdapter
                                    productTypeAdapter?.clickListener = this
                                }
                                1 -> {
                                    brandAdapter = data.productBrand!!.toMutableList().let { BrandAdapter(requireContext(), it) }
                                    see_all_list.adapter = brandAdapter
                                    // The brand adapter takes its listener through a setter, while
                                    // the other two expose a property.
                                    brandAdapter?.setClickListener(this)
                                }
                                2 -> {
                                    oemAdapter = data.productOem!!.toMutableList().let { OemAdapter(requireContext(), it) }
                                    see_all_list.adapter = oemAdapter
                                    oemAdapter?.clickListener = this
                                }
                            }
                        }
                    }
                }
            }
            Status.ERROR -> {
                // An ERROR status must carry a message, or this throws before progress is hidden.
                val errorMessage = message!!
                hideProgress()
                Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun showSortDialog() {
        val bottomSheetDialog = BottomSheetDialog(requireActivity(), 0)
        bottomSheetDialog.setContentView(R.layout.sort_bottom_sheet)
        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.setCanceledOnTouchOutside(true)
        bottomSheetDialog.show()
        // Stretches the dialog window to the parent's full width and height, and is applied after
        // show().
        bottomSheetDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        bottomSheetDialog.close_sort_btn.setOnClickListener { bottomSheetDialog.dismiss() }
        // The restored choice is checked before the listener is attached, so reopening the sheet
        // does not sort again.
        sortSelection?.let { bottomSheetDialog.sortRadioGroup.check(it) }
        // Any new choice is remembered, sorts both lists of the active adapter, and then closes
        // the sheet.
        bottomSheetDialog.sortRadioGroup.setOnCheckedChangeListener { _, checked ->
            sortSelection = checked
            when(checked){
                R.id.sort_ascending -> {
                    when (filterType) {
                        0 -> productTypeAdapter?.run {
                            // The filtered list the adapter shows is sorted, and so is the
                            // adapter's own data, which a new search query filters again.
                            filteredTypes.sortWith(ProductTypeNameComparator.INSTANCE)
                            productTypes.sortWith(ProductTypeNameComparator.INSTANCE)
                            notifyDataSetChanged()
                        }
                        1 -> brandAdapter?.run {
                            filteredBrands.sortWith(ProductBrandNameComparator.INSTANCE)
                            brands.sortWith(ProductBrandNameComparator.INSTANCE)
                            notifyDataSetChanged()
                        }
                        2 -> oemAdapter?.run {
                            filteredOemRequests.sortWith(OemBrandComparator.INSTANCE)
                            oemRequests.sortWith(OemBrandComparator.INSTANCE)
                            notifyDataSetChanged()
                        }
                    }
                }
                R.id.sort_descending -> {
                    when (filterType) {
                        // For segments, ascending and descending use different comparators.
                        0 -> productTypeAdapter?.run {
                            filteredTypes.sortWith(ProductTypeComparator.INSTANCE)
                            // Descending sorts by the same name order and then reverses it.
                            filteredTypes.reverse()
                            productTypes.sortWith(ProductTypeComparator.INSTANCE)
                            productTypes.reverse()
                            notifyDataSetChanged()
                        }
                        1 -> brandAdapter?.run {
                            // As with segments, descending sorts by name and then reverses.
                            filteredBrands.sortWith(BrandNameSortComparator.INSTANCE)
                            filteredBrands.reverse()
                            brands.sortWith(BrandNameSortComparator.INSTANCE)
                            brands.reverse()
                            notifyDataSetChanged()
                        }
                        // For OEM brands, descending uses OemRequestComparator, while ascending
                        // uses OemBrandComparator.
                        2 -> oemAdapter?.run {
                            filteredOemRequests.sortWith(OemRequestComparator.INSTANCE)
                            filteredOemRequests.reverse()
                            oemRequests.sortWith(OemRequestComparator.INSTANCE)
                            oemRequests.reverse()
                            notifyDataSetChanged()
                        }
                    }
                }
            }
            // Runs for every checked change, including ids that match neither sort branch.
            bottomSheetDialog.dismiss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the speech request is handled; other request codes are ignored.
        when (requestCode) {
            speechRequestCode -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                    // Speech results come ranked with the best match first. Setting the text runs
                    // onTextChanged, so the list filters by the spoken words.
                    et_search.setText(result[0])

                } else {
                    Toast.makeText(requireContext(), "There was an error getting text", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onTypeSelected(typeName: String) {
        // Builds every type name from the adapter's full list in its current sort order, moving
        // any match to the front and ignoring case. For example, with [Car, Bike, Inverter] and
        // "bike" selected, the result is [Bike, Car, Inverter]. If several names match, each one
        // goes to index 0, so later matches end up ahead of earlier ones. A null typeName throws.
        val tempTypesList = ArrayList<String>()
        for (productType in productTypeAdapter?.productTypes!!){
            val type = productType.typeName!!
            if (typeName.equals(type, true)) tempTypesList.add(0, type)
            else tempTypesList.add(type)
        }
        val bundle = Bundle().apply {
            putString("filterType", typeName)
            putStringArrayList("ProductTypes", tempTypesList)
            // The host's "groupIds" are passed through unchanged and are null if the host intent
            // lacks them.
            putStringArrayList("groupIds", activity?.intent!!.getStringArrayListExtra("groupIds"))
        }
        val intent = Intent(requireContext(), SmartBatterFinderActivity::class.java).apply { putExtras(bundle) }
        startActivity(intent)
    }

    override fun onBrandSelected(brandName: String?) {
        // Brand selection sends a null type and an empty model alongside the brand name.
        val bundle = Bundle().apply {
            putString("filterType", null)
            putString("filterBrand", brandName)
            putString("filterModel", "")
            putStringArrayList("groupIds", activity?.intent!!.getStringArrayListExtra("groupIds"))
        }
        val intent = Intent(requireActivity(), ProductResultByFilterActivity::class.java).apply { putExtras(bundle) }
        startActivity(intent)
    }

    override fun onOemSelected(oemBrand: String) {
        // The OEM keys differ from the brand keys ("filterOembrands", "filterOemmodels"), but they
        // follow the same pattern of a null type and an empty model.
        val bundle = Bundle().apply {
            putString("filterType", null)
            putString("filterOembrands", oemBrand)
            putString("filterOemmodels", "")
            putStringArrayList("groupIds", activity?.intent!!.getStringArrayListExtra("groupIds"))
        }
        val intent = Intent(requireActivity(), ProductResultByFilterActivity::class.java).apply { putExtras(bundle) }
        startActivity(intent)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement the listener, or attaching throws. Since the interface
        // declares no members, this is only a type check.
        if (context !is OnFragmentInteractionListener)
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
    }

    /**
     * These methods implement ProgressDisplay and are called from handleResponse as the status
     * changes.
     */
    override fun hideProgress() {
        seeAllProgress.visibility = View.GONE
    }

    override fun showProgress() {
        seeAllProgress.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Declares no methods, so it only serves as the type that onAttach requires of its host.
     */
    interface OnFragmentInteractionListener
}
