/*
 * Shows a three-column grid of product brands for the product type passed in as the "typeName"
 * argument, and opens the battery type screen when a brand is tapped. onViewCreated sets the
 * heading, asks SmartBatteryFinderViewModel to load brands and observes productBrands.
 * renderBrands turns each Resource into a grid on SUCCESS or a toast on ERROR. The fragment is the
 * adapter's click listener, and onBrandSelected passes the brand under the "brandName" key that
 * SelectBatteryTypeFragment reads.
 */
package org.app.batterydukan.ui.main.product.productType

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.helpers.ConnectivityHelper
import app.helpers.Status
import app.pincode.BrandAdapter
import app.pincode.BrandSelectListener
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import org.app.batterydukan.R
import org.app.batterydukan.ui.main.product.smartBatteryFinder.SmartBatteryFinderViewModel
import org.app.batterydukan.ui.model.ProductBrandsResponse

class CarBatteriesFragment : DaggerFragment(), BrandSelectListener {

    private var listener: OnFragmentInteractionListener? = null
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private var brandAdapter: BrandAdapter? = null

    /**
     * The ViewModel is scoped to this fragment, so each fragment that asks the factory this way
     * gets its own instance. lazy defers creation until first use in onViewCreated, which comes
     * after DaggerFragment has injected viewModelFactory in onAttach.
     */
    private val smartBatteryFinderViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[SmartBatteryFinderViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val param1 = it.getString(ARG_PARAM1)
            val param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onBrandSelected(brandName: String) {
        val bundle = Bundle().apply {
            putString("brandName", brandName)
        }
        // If the view is already gone, the tap is dropped without navigating.
        view?.let { Navigation.findNavController(it).navigate(R.id.selectBatteryTypeFragment,bundle) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(
            R.layout.fragment_car_batteries, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val typeName = arguments?.getString("typeName")
        val tvProductType = requireView().findViewById<TextView>(R.id.tv_product_type)
        // Note the two spaces before "Battery": "Car" gives "Car  Battery", and a missing argument
        // prints as "null  Battery".
        tvProductType.text = "$typeName  Battery"
        // The load starts before the observer is added. LiveData hands a new observer its latest
        // value, so a value the load has already set is still delivered.
        smartBatteryFinderViewModel.loadProductBrands("")
        // Observed for the view's life, so a recreated view has one observer and the old one goes.
        smartBatteryFinderViewModel.productBrands.observe(viewLifecycleOwner, Observer {
            it?.let { renderBrands(it.status, it.data, it.message) }
        })
    }

    private fun renderBrands(status: Status, data: ProductBrandsResponse?, message: String?) {
        when (status) {
            Status.SUCCESS -> {
                data?.let {
                    it.responses?.let { brandList ->
                        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
                            GridLayoutManager(requireContext(), 3)
                        // Each SUCCESS builds a new adapter over a fresh mutable copy of the list,
                        // which replaces the previous adapter.
                        brandAdapter = BrandAdapter(requireContext(), brandList.toMutableList())
                        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = brandAdapter
                        brandAdapter?.setClickListener(this@CarBatteriesFragment)
                    }
                }
            }
            Status.ERROR -> {
                ConnectivityHelper.showToast(
                    requireContext(),
                    message ?: getString(R.string.something_went_wrong)
                )
            }
            else -> {}
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            // The host activity must implement this fragment's OnFragmentInteractionListener, or
            // attaching throws.
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    interface OnFragmentInteractionListener {

    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
    }
}
