/*
 * Shows a bottom sheet dialog that inflates fragment_bottom_sheet_filter. Its only logic is the
 * host check in onAttach and clearing the listener reference in onDetach.
 */
package org.app.batterydukan.ui.main.product.productType

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.app.batterydukan.R

class BottomSheetFilterFragment : BottomSheetDialogFragment() {
    /**
     * Holds the host as a listener only between onAttach and onDetach, and is null at all other
     * times.
     */
    private var listener: OnFragmentInteractionListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(
            R.layout.fragment_bottom_sheet_filter, container, false)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val param1 = it.getString(ARG_PARAM1)
            val param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference keeps the fragment from holding on to the host after it detaches.
        listener = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            // Attaching to a host that does not implement OnFragmentInteractionListener fails at
            // once with this RuntimeException, so any host that shows the sheet must implement it.
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface OnFragmentInteractionListener {

    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
    }
}
