/*
 * Shows one product's details from a sticky ProductResult EventBus event rather than from its
 * arguments. The fragment registers in onStart and unregisters in onStop. Because the subscription
 * is sticky, the latest ProductResult posted before registration is delivered on register, after
 * the view exists. The handler then fills the image, the brand line, a model list grouped by
 * brand, capacity, warranty and prices. onViewCreated links the model list's expand and collapse
 * listeners to one shared show/hide label and icon, and wires the back button. The host must
 * implement ProductDetailsListener or onAttach throws.
 */
package org.app.batterydukan.ui.main.home.searchProduct

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView

import app.pincode.adapter.ProductDetailAdapter

import com.bumptech.glide.Glide

import dagger.android.support.DaggerFragment

import org.app.batterydukan.R
import org.app.batterydukan.ui.model.ProductResult

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProductDetailsFragment : DaggerFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_product_details, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val productName = it.getString("productName")
            val secondName = it.getString("secondName")
        }
    }



    /**
     * Marker interface with no members; onAttach checks the host's type against it.
     */
    interface ProductDetailsListener {

    }

    // view destroyed
    override fun onDestroyView() {
        super.onDestroyView()
    }

    // detached
    override fun onDetach() {
        super.onDetach()
    }

    // started: receive events
    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber registers twice, so this is paired with the
        // unregister in onStop; each restart replays the sticky event and refills the views.
        EventBus.getDefault().register(this)
    }

    // stopped: stop receiving events
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }


    /**
     * MAIN delivers on the UI thread, which every step here needs because each one touches views.
     * Sticky hands over the last posted ProductResult when the fragment registers. The view!!
     * calls rely on delivery only between onStart and onStop, when the view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventReceived(productResult: ProductResult){

        val productUrl = productResult.productImg
        // A null or empty URL leaves the image as the layout set it.
        if (!productUrl.isNullOrEmpty()) {
            Glide.with(requireContext()).load(productResult.productImg)
                .into(view!!.findViewById<ImageView>(R.id.iv_product_image))
        }
        // if product models are present:
        productResult.productModels?.takeIf { it.isNotEmpty() }?.let {

            // Only the first model sets the brand line.
            val modelBrand = it[0].modelBrand
            // The text is the brand, two spaces, then primaryName; brand "B" and name "N" give "B
            // N".
            view!!.findViewById<TextView>(R.id.tv_brand_model).setText("${modelBrand}  ${productResult.primaryName}")
        }


        // Groups model names by brand, so models (A,x), (A,y), (B,z) become {A: [x, y], B: [z]}.
        // Each model needs a non-null modelName and modelBrand, or !! throws NullPointerException.
        val modelsMap = HashMap<String, ArrayList<String>>()
        val headerList = ArrayList<String>()
        productResult.productModels?.let {
            it.forEach {
                val modelName = it.modelName!!
                modelsMap.getOrPut(it.modelBrand!!) { ArrayList() }.add(modelName)
            }
        }
        // Headers follow HashMap key order, which need not match the order the models arrived in;
        // the adapter pairs each header with its list in modelsMap.
        headerList.addAll(modelsMap.keys)

        // This runs even when there are no models, so an empty adapter replaces any earlier one.
        view!!.findViewById<ExpandableListView>(R.id.expandableListView).setAdapter(
            ProductDetailAdapter(requireContext(), headerList, modelsMap)
        )
        // if capacity is not provided:
        productResult.productProperties?.takeIf { it.isNotEmpty() }?.let {
            // Only the first property entry is read.
            val currentCapacity = it[0].currentCapacity
            // A null currentCapacity leaves the capacity text unchanged; value "35" with unit "U"
            // shows "Capacity:  35 U".
            currentCapacity?.let {
                val value = it.value
                val unit = it.unit
                if (value.isNullOrEmpty()){
                   view!!.findViewById<TextView>(R.id.tv_capacity).setText("Capacity:  --")
                }else{
                    view!!.findViewById<TextView>(R.id.tv_capacity).setText("Capacity:  $value" + " " +unit)
                }
            }

        }

        // if warranty is not present:
        productResult.productWarranty?.takeIf { it.isNotEmpty() }?.let {
            // Only the first warranty entry is read.
            val productWarranty = it[0]
            val warrantyValue = productWarranty.value
            val warrantyUnit = productWarranty.unit
            // Same rule as capacity: an empty value shows dashes, otherwise the value and unit are
            // joined by a space.
            if(warrantyValue.isNullOrEmpty()){
                view!!.findViewById<TextView>(R.id.tv_warranty).setText("Warranty:  --")
            }else{
                view!!.findViewById<TextView>(R.id.tv_warranty).setText("Warranty:  $warrantyValue" + " " + warrantyUnit)

            }
        }

        // if mrp, DP, NLC is not present.
        productResult.productPricings?.takeIf { it.isNotEmpty() }?.let {
            val mrp = it[0].mrp
            mrp?.let {
                val mrpValue = it.value
                // Unlike DP and NLC, an MRP of "0" is shown as "₹0" rather than hidden.
                if (mrpValue.isNullOrEmpty()){
                    view!!.findViewById<TextView>(R.id.tv_mrp_value).setText("--")
                }else{
                    view!!.findViewById<TextView>(R.id.tv_mrp_value).setText("₹"+ mrpValue)
                }
            }
            val dp = it[0].dp
            dp?.let {
                val dpValue = it.value
                // An empty or "0" value hides the DP divider, label and value together, so the row
                // leaves no gap; otherwise the value gets a rupee sign.
                if (dpValue.isNullOrEmpty() || dpValue.equals("0",true)){
                    view!!.findViewById<View>(R.id.view33).visibility = View.GONE
                    view!!.findViewById<TextView>(R.id.tv_dp).visibility = View.GONE
                    view!!.findViewById<TextView>(R.id.tv_dp_value).visibility = View.GONE
                }else{
                    view!!.findViewById<TextView>(R.id.tv_dp_value).setText("₹"+ dpValue)
                }
            }
            val nlc = it[0].nlc
            nlc?.let {
                val nlcValue = it.value
                // The same hiding rule applies to NLC, with divider view34 and label tv_ncl.
                if (nlcValue.isNullOrEmpty() || nlcValue.equals("0",true)){
                    view!!.findViewById<View>(R.id.view34).visibility = View.GONE
                    view!!.findViewById<TextView>(R.id.tv_ncl).visibility = View.GONE
                    view!!.findViewById<TextView>(R.id.tv_nlc_value).visibility = View.GONE
                }else{
                    view!!.findViewById<TextView>(R.id.tv_nlc_value).setText("₹"+ nlcValue)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both listeners read the group's current expanded state and apply the same mapping, so
        // the single tv_show_hide label and iv_show_hide icon reflect whichever group changed
        // last.
        getView()!!.findViewById<ExpandableListView>(R.id.expandableListView).setOnGroupExpandListener(object :
            ExpandableListView.OnGroupExpandListener {
            override fun onGroupExpand(groupPosition: Int) {
                if (getView()!!.findViewById<ExpandableListView>(R.id.expandableListView).isGroupExpanded(groupPosition)){
                    getView()!!.findViewById<TextView>(R.id.tv_show_hide).setText(getString(R.string.hide_models))
                    getView()!!.findViewById<ImageView>(R.id.iv_show_hide).setImageResource(R.drawable.ic_dropdown_up)
                }else{
                    getView()!!.findViewById<TextView>(R.id.tv_show_hide).setText(getString(R.string.show_models))
                    getView()!!.findViewById<ImageView>(R.id.iv_show_hide).setImageResource(R.drawable.ic_dropdown_expand)
                }
            }
        })
        getView()!!.findViewById<ExpandableListView>(R.id.expandableListView).setOnGroupCollapseListener(object : ExpandableListView.OnGroupCollapseListener{
            override fun onGroupCollapse(groupPosition: Int) {
                if (getView()!!.findViewById<ExpandableListView>(R.id.expandableListView).isGroupExpanded(groupPosition)){
                    getView()!!.findViewById<TextView>(R.id.tv_show_hide).setText(getString(R.string.hide_models))
                    getView()!!.findViewById<ImageView>(R.id.iv_show_hide).setImageResource(R.drawable.ic_dropdown_up)
                }else{
                    getView()!!.findViewById<TextView>(R.id.tv_show_hide).setText(getString(R.string.show_models))
                    getView()!!.findViewById<ImageView>(R.id.iv_show_hide).setImageResource(R.drawable.ic_dropdown_expand)
                }
            }
        })

        // Returning false reports child clicks as unhandled, so tapping a model does nothing here.
        getView()!!.findViewById<ExpandableListView>(R.id.expandableListView).setOnChildClickListener(NoOpChildClickListener)

        getView()!!.findViewById<ImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
               // Hands off to the activity's back handling, so the host decides what back does.
               requireActivity().onBackPressed()
            }

        })

    }


    /**
     * Holds no state, so one shared object instance serves every fragment.
     */
    object NoOpChildClickListener : ExpandableListView.OnChildClickListener{
        override fun onChildClick(
            parent: ExpandableListView?,
            v: View?,
            groupPosition: Int,
            childPosition: Int,
            id: Long
        ): Boolean {
            return false
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both activities here implement the interface; any other host makes attachment fail with
        // a RuntimeException.
        if (context !is ProductDetailsListener) {
            throw RuntimeException(context.toString() + " must implement ProductDetailsListener")
        }
    }



}
