/*
 * Shows the first step of the smart battery finder, where the user picks one product type from a
 * three-column grid before moving on. The grid is built from a sticky EventBus event carrying
 * personalize responses, which the fragment receives while started. Selections come back through
 * onTypeSelected, and the next button then navigates to the second finder fragment with the chosen
 * type name and the group ids taken from the host activity's intent. onAttach requires the host to
 * provide the listener and progress interfaces, and onViewCreated uses the progress reference
 * stored there.
 */
package org.app.batterydukan.ui.main.product.smartBatteryFinder

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.android.support.DaggerFragment
import org.app.batterydukan.R
import app.ui.filter.holders.BatteryTypeAdapter
import app.ui.filter.holders.BatteryTypeSelectListener
import org.app.batterydukan.ui.main.home.HomeViewModel
import org.app.batterydukan.ui.model.PersonalizeResponseDto
import app.helpers.ConnectivityHelper
import app.helpers.ProgressDisplay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

 class SmartBatteryFinderFragment1 : DaggerFragment(), BatteryTypeSelectListener {
    /**
     * Stays null until the first event supplies product types.
     */
    private var adapter: BatteryTypeAdapter? = null
    /**
     * Keeps the last selected name even after deselection, so filterEnabled alone decides whether
     * next may proceed.
     */
    var typeName: String? = null
    private var filterEnabled = false
    private var personalizeResponses: List<PersonalizeResponseDto>? = null
    /**
     * Must be assigned before homeViewModel is first read in onViewCreated, or that access throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Built on first access and scoped to this fragment.
     */
    private val homeViewModel: HomeViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(HomeViewModel::class.java)

    }
    /**
     * Assigned in onAttach from the host activity.
     */
    lateinit var progress: ProgressDisplay
     var groupIds: ArrayList<String> = ArrayList()

     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val param1 = it.getString("param1")
            val param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_smart_battery_type_fragment1, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onStart() {
        super.onStart()
        // Registering here delivers the sticky list at once on the main thread, after the view
        // exists, so requireView in populateProductTypes succeeds.
        EventBus.getDefault().register(this)
        // After each restart the user must select a type again before next proceeds.
        filterEnabled = false
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onProductTypeEvent(personalizeResponseDto: List<PersonalizeResponseDto>) {

        this.personalizeResponses = personalizeResponseDto

        populateProductTypes()

    }

    private fun populateProductTypes() {
        // Only the first response is read; an empty list throws IndexOutOfBoundsException at the
        // index below.
        personalizeResponses?.let { responses ->
            val dto = responses[0]
            // If productTypes is null, the grid keeps whatever adapter it had.
            dto.productTypes?.let { pTypes ->
                requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
                    GridLayoutManager(requireContext(), 3)
                // Each event replaces the adapter, which drops earlier selections; the listener is
                // set afterwards so taps reach onTypeSelected.
                adapter =
                    BatteryTypeAdapter(requireContext(), pTypes)
                requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
                adapter?.listener = this

            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
         // Non-null only when an earlier event filled the grid, so a recreated view starts with
         // nothing selected.
         adapter?.let { typeAdapter ->
             typeAdapter.productTypes.forEach { it.isSelected = false }
             typeAdapter.notifyDataSetChanged()
         }

         // Group ids are read only when the host's launching intent carries extras.
         requireActivity().intent?.extras?.let {
             groupIds = it.getStringArrayList("groupIds") as ArrayList<String>
         }
        requireView().findViewById<View>(R.id.next_view).setOnClickListener {

            // For example, selecting "A" and then deselecting it leaves typeName as "A" but
            // filterEnabled false, so the toast shows.
            if (filterEnabled) {
                val bundle = Bundle()
                bundle.putString("filterType", typeName)
                bundle.putStringArrayList("groupIds", groupIds)
                Navigation.findNavController(view).navigate(R.id.smartBatteryFinderFragment2, bundle)
            } else {
                ConnectivityHelper.showToast(requireContext(), "Please select product type.")
            }
        }

        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            requireActivity().onBackPressed()
        }
         // ListObserver only casts values; the grid itself is fed by the EventBus event.
         homeViewModel.productTypes.observe(this, ListObserver)
        progress.hideProgress()

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Only the check matters; the host is never stored as the listener.
        if (context is OnFragmentInteractionListener) {
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }

        if (requireActivity() is ProgressDisplay) {
            progress = (requireActivity() as ProgressDisplay)
        } else {
            throw RuntimeException("$context must implement ProgressDisplay")
        }
    }

    /**
     * Has no methods; it only marks hosts that may hold this fragment.
     */
    interface OnFragmentInteractionListener {
    }

    /**
     * Sets filterEnabled to the latest state, and updates typeName only when selecting, e.g.
     * (true, "B") stores "B".
     */
    override fun onTypeSelected(selected: Boolean, typeName: String) {
        if (selected) {
            this.typeName = typeName
        }
        filterEnabled = selected

    }
}
