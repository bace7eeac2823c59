/*
 * Feeds an ExpandableListView with two levels of plain strings. Group titles come from the list,
 * and each group's children come from the map entry keyed by that title. Positions double as ids.
 * Both row kinds reuse a passed-in view or inflate a fresh one, then set its single TextView.
 */
package app.pincode.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import org.app.batterydukan.R

class ProductDetailAdapter(
    private val context: Context,
    private val expandableListTitle: List<String>,
    private val expandableListDetail: Map<String, List<String>>
) : BaseExpandableListAdapter() {

    /**
     * Every title must be a key in the map; a missing key makes the !! throw here and in
     * getChildrenCount. Example: titles ["A"] with an empty map fails as soon as group 0's
     * children are asked for.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return expandableListDetail[expandableListTitle[groupPosition]]!![childPosition]
    }
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val modelName = getChild(groupPosition, childPosition) as String
        // Inflated without a parent, so layout attributes on the item's root are not resolved
        // against the list.
        val view = convertView ?: (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.product_detail_child_item, null)

        val tvModelName: TextView = view.findViewById(R.id.tv_product_name)
        tvModelName.text = modelName

        return view
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return expandableListDetail[expandableListTitle[groupPosition]]!!.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return expandableListTitle[groupPosition]
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupCount(): Int {
        return expandableListTitle.size
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val brandName = getGroup(groupPosition) as String
        val view = convertView ?: (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.product_detail_parent_item, null)

        val tvBrandName: TextView = view.findViewById(R.id.tv_models)
        // Bold is applied on every bind, including to recycled views.
        tvBrandName.setTypeface(null, Typeface.BOLD)
        tvBrandName.text = brandName

        return view
    }

    /**
     * Ids are plain positions, so they do not follow an item when the data changes.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
