/*
 * Lists the battery models of one brand, named by the "brandName" argument that
 * CarBatteriesFragment puts in its navigation bundle. onViewCreated sets the heading, starts
 * observing productModels on a SmartBatteryFinderViewModel scoped to this fragment, and then
 * requests the models for that brand. renderModels shows the models in a vertical list on SUCCESS
 * and a toast on ERROR.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.helpers.ConnectivityHelper
import app.helpers.Status
import app.ui.battery.holders.BatteryModelAdapter
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import org.app.batterydukan.R
import org.app.batterydukan.ui.main.product.smartBatteryFinder.SmartBatteryFinderViewModel
import org.app.batterydukan.ui.model.ProductModelResponse

class SelectBatteryTypeFragment : DaggerFragment() {

    private var listener: OnFragmentInteractionListener? = null
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The ViewModel is created lazily on first use in onViewCreated, after injection has filled
     * viewModelFactory. Any other fragment gets its own instance.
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
            R.layout.fragment_select_battery_type, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val brandName = arguments?.getString("brandName")
        val tvBrandName = requireView().findViewById<TextView>(R.id.tv_brand_name)
        // A brand "Foo" shows "Foo Battery". A missing argument shows "null Battery", while the
        // load below receives an empty string.
        tvBrandName.text = "$brandName Battery"

        // The observer is registered before the load, so it is in place for every value the load
        // sets.
        smartBatteryFinderViewModel.productModels.observe(this, Observer {
            renderModels(it.status, it.data, it.message)
        })
        smartBatteryFinderViewModel.loadProductModels(brandName.orEmpty())
    }

    private fun renderModels(status: Status, data: ProductModelResponse?, message: String?) {
        when (status) {
            Status.SUCCESS -> {
                // Models are drawn only when data, its response and the productModels list are all
                // non-null. A null at any level leaves the list as it was.
                data?.let {
                    it.response?.let { responseModel ->
                        responseModel.productModels?.let { modelList ->
                            requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
                                LinearLayoutManager(requireContext())
                            // The list is passed to BatteryModelAdapter directly, unlike the copy
                            // that CarBatteriesFragment makes.
                            requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = BatteryModelAdapter(requireContext(), modelList)
                        }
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
            // Attaching to a host that lacks this fragment's OnFragmentInteractionListener throws,
            // so the host must implement it.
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
