/*
 * Shows a layout with an explore button, whose clicks go to a listener handed in through
 * setExploreListener. Views are looked up through a map cache that is emptied in onDestroyView, so
 * a new view hierarchy is searched afresh. Attaching to a context that does not implement
 * OnFragmentInteractionListener throws.
 */
package org.app.batterydukan.ui.main.growbiz

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import java.util.HashMap
import org.app.batterydukan.R

class GrowbizFragment : Fragment() {

    private var exploreListener: OnExploreClickListener? = null
    private var viewCache: HashMap<Int, View?>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_growbiz, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("param1")
            it.getString("param2")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {

        } else {
            // The fragment cannot attach without the marker interface on its host.
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // This runs after onCreateView, so getView is set; a layout without explore_btn makes the
        // !! throw. Without a listener, clicks do nothing.
        findCachedView(R.id.explore_btn)!!.setOnClickListener {
            exploreListener?.onExploreClick()
        }

    }

    fun setExploreListener(onExploreClickListener: OnExploreClickListener) {
        exploreListener = onExploreClickListener
    }

    interface OnFragmentInteractionListener

    interface OnExploreClickListener{
        fun onExploreClick()
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    fun findCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var cachedView = viewCache!![viewId]
        if (cachedView == null) {
            // Before the view exists, or after it is gone, the lookup gives null. A null result is
            // looked up again on the next call.
            val view = getView() ?: return null
            cachedView = view.findViewById<View>(viewId)
            viewCache!![viewId] = cachedView
        }

        return cachedView
    }

}
