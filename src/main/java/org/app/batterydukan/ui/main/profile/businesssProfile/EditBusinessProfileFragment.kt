/*
 * Shows the edit business profile layout and, on attach, requires its host to implement
 * OnFragmentInteractionListener, throwing otherwise. Two optional string arguments are copied into
 * fields in onCreate, and the view is inflated with no further setup.
 */
package org.app.batterydukan.ui.main.profile.businesssProfile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.android.support.DaggerFragment
import org.app.batterydukan.R

class EditBusinessProfileFragment : DaggerFragment() {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Holds the host context once onAttach succeeds.
     */
    private var listener: OnFragmentInteractionListener? = null

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                     savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_edit_business_profile, container, false)
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If arguments are absent, both params stay null. A missing key also gives null from
        // getString.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Must be implemented by the context this fragment is attached to.
    interface OnFragmentInteractionListener

    override fun onDetach() {
        super.onDetach()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // For an activity host, the context is the activity itself. A host without the interface
        // fails at once with a RuntimeException that names it.
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }

    companion object {

        /**
         * These are the bundle keys read in onCreate, so whatever builds the arguments must use
         * the same strings.
         */
        private val ARG_PARAM1 = "param1"
        private val ARG_PARAM2 = "param2"
    }
}
