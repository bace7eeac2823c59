/*
 * Searches products as the user types and shows the paged results in a list that grows as the user
 * scrolls. Typed text is debounced through a main-thread Handler and sent to the view model as
 * page 0; later pages are requested by an endless scroll listener through loadPage. Results come
 * back through the view model's productResult LiveData into handleResult, which builds the adapter
 * and scroll listener on the first non-empty page and appends later pages. searchQuery, products
 * and noResultsFound are the state these paths share, and a new query resets all three before its
 * first request.
 */
package org.app.batterydukan.ui.main.home.searchProduct

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import org.app.batterydukan.R
import org.app.batterydukan.ui.main.home.HomeViewModel
import org.app.batterydukan.ui.model.ProductResult
import org.app.batterydukan.ui.model.ProductResultResponse
import org.app.batterydukan.ui.model.SearchProductRequest
import app.helpers.ConnectivityHelper
import app.helpers.EndlessScrollListener
import app.helpers.KeyboardUtil
import app.helpers.ProgressDisplay
import app.helpers.Status
import app.pincode.adapter.ProductClickCallback
import app.pincode.adapter.ProductSearchAdapter
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * The fragment is its own adapter click callback; handleResult hands itself to the adapter when it
 * builds it.
 */
class SearchProductFragment : DaggerFragment(), ProductClickCallback {

    /**
     * Taken from the host activity in onAttach; handleResult uses it to show and hide loading.
     */
    private lateinit var progress: ProgressDisplay

    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Holds the host activity once onAttach has checked its type.
     */
    private var listener: OnFragmentInteractionListener? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy, so the factory is read on first use, after injection has filled it. The view model is
     * scoped to this fragment.
     */
    private val homeViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[HomeViewModel::class.java]
    }

    var layoutManager: LinearLayoutManager? = null
    /**
     * Null until the first non-empty page arrives. handleResult builds the adapter then and
     * appends to it after that, even across new queries.
     */
    var adapter: ProductSearchAdapter? = null
    private var rootView: View? = null
    private var searchEditText: EditText? = null
    private var recyclerView: RecyclerView? = null
    private var scrollListener: EndlessScrollListener? = null
    /**
     * Set when any page comes back empty and cleared only by a new query.
     */
    private var noResultsFound: Boolean = false
    /**
     * The query that loadPage repeats for each further page.
     */
    var searchQuery: String? = null
    var products = mutableListOf<ProductResult>()
    /**
     * Its one pending callback acts as the debounce timer. It runs on the main thread, so search
     * can touch views and the list.
     */
    private val searchHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are optional, and both params stay null without them.
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }

    }

    /**
     * Called by the scroll listener with the next page number. It uses the same page size of 20 as
     * the first request, so after page 0 fills 20 rows, scrolling to the end asks for page 1.
     */
    fun loadPage(page: Int) {
        // Paging stops once a page comes back empty, until a new query clears noResultsFound.
        if (!noResultsFound && !searchQuery.isNullOrEmpty()) {
            homeViewModel.searchProducts(
                page,
                20,
                SearchProductRequest(searchQuery!!)
            )
        }
        // Logged even when no request is sent.
        Timber.i("-------------------------page number-------------------$page---------------------")
    }

    private fun createSearchObservable() {
        searchEditText?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // The text is searched once typing pauses, not on every keystroke.
                searchHandler.removeCallbacksAndMessages(null)
                // Typing "batte" quickly cancels each pending search, so only one search runs, 500
                // ms after the last key.
                searchHandler.postDelayed({ search(text) }, 500)
            }

            fun search(text: CharSequence?) {
                // Queries shorter than 4 trimmed characters are never sent, and such a pause shows
                // a toast instead. The `!!` fails if the platform ever passes a null text.
                if (text!!.toString().trim().length >= 4) {
                    // A new query wipes the shown list and resets the scroll listener's page
                    // count, so the next results start a fresh list. Retyping the same query keeps
                    // the list as it is and sends nothing, as its page 0 is already shown.
                    if (text.toString().trim() != searchQuery) {
                        products.clear()
                        adapter?.notifyDataSetChanged()
                        scrollListener?.resetState()
                        noResultsFound = false
                    } else return
                    // Stored before the request so that loadPage repeats this query for later
                    // pages.
                    searchQuery = text.toString()
                    searchQuery?.let {
                        homeViewModel.searchProducts(
                            0,
                            20,
                            SearchProductRequest(it)
                        )
                    }
                } else {
                    // "  bat " has 6 characters, but it trims to 3, so it gets the toast and sends
                    // nothing.
                    ConnectivityHelper.showToast(
                        requireContext(),
                        getString(R.string.please_enter_at_least_four_chars)
                    )
                }
            }

            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
        })
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops a search posted just before the view went away, so it cannot run against a
        // destroyed view.
        searchHandler.removeCallbacksAndMessages(null)
    }

    override fun onStart() {
        super.onStart()
        // Hides the keyboard each time the fragment becomes visible.
        KeyboardUtil.hideKeyboard(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated once and reused whenever the fragment's view is created again, so
        // the list, its adapter and the field lookups carry over.
        if (rootView == null) {
            rootView = inflater.inflate(
                R.layout.fragment_search_product, container,
                false
            )
            searchEditText = rootView?.findViewById<EditText>(R.id.et_search) as EditText
            recyclerView = rootView?.findViewById<RecyclerView>(R.id.product_recyclerView) as RecyclerView
        }
        return rootView
    }


    override fun onProductClick(productResult: ProductResult) {
        // start product detail activity
        startActivity(Intent(requireContext(), ProductDetailActivity::class.java))
        // A sticky event is kept for later subscribers, so the detail screen can still receive the
        // product even though it is posted after startActivity.
        EventBus.getDefault().postSticky(productResult)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cached view keeps the list it has shown, so the fragment observes once: a view
        // created again is not handed the last result a second time. A null wrapper is ignored.
        if (!homeViewModel.productResult.hasObservers())
            homeViewModel.productResult.observe(this, androidx.lifecycle.Observer {
                it?.let {
                    handleResult(it.status, it.data, it.message)
                }
            })
        // The back arrow hands off to the activity's normal back handling.
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            requireActivity().onBackPressed()
        }
        searchEditText?.requestFocus()
        // create search observable
        createSearchObservable()
    }

    private fun handleResult(status: Status, result: ProductResultResponse?, message: String?) {
        when (status) {
            // The progress display belongs to the host activity, not to this fragment.
            Status.LOADING -> {
                progress.showProgress()
            }
            Status.SUCCESS -> {
                progress.hideProgress()
                result?.let {
                    it.products?.let {
                        // An empty page ends paging. The no-result label is shown only when the
                        // query has listed nothing; an empty later page leaves the current
                        // results in place.
                        if (it.isEmpty()) {
                            noResultsFound = true
                            if (products.isEmpty())
                                requireView().findViewById<TextView>(R.id.tv_no_result).visibility =
                                    View.VISIBLE
                            // Returning here skips the adapter setup, so an empty first page
                            // builds no adapter or scroll listener.
                            return
                        } else {
                            requireView().findViewById<TextView>(R.id.tv_no_result).visibility =
                                View.GONE
                        }
                        if (adapter == null) {
                            // The response's list itself becomes products, so later clears and
                            // appends work on that same list.
                            products = it as MutableList<ProductResult>
                            adapter = ProductSearchAdapter(requireContext(), products)
                            layoutManager = LinearLayoutManager(requireContext())
                            recyclerView?.layoutManager = layoutManager
                            recyclerView?.adapter = adapter
                            adapter?.clickListener = this
                            Timber.i("-----------First time productResult size -----------${products.size}----------")
                            layoutManager?.let {
                                // Built only together with the first adapter, and reset by search
                                // when the query changes.
                                scrollListener = object : EndlessScrollListener(it) {
                                    override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                                        // The listener counts pages from 1 after the first
                                        // request's page 0, so its page is the next one.
                                        loadPage(page)
                                    }
                                }
                            }
                            // The `!!` relies on layoutManager having been set just above.
                            recyclerView?.addOnScrollListener(scrollListener!!)
                        } else {
                            products.addAll(it)
                            // The full refresh is posted to the RecyclerView's queue, so it runs
                            // after the current scroll or layout pass and not inside it.
                            recyclerView?.post { adapter?.notifyDataSetChanged() }
                            Timber.i("-----------Second time productResult size -----------${products.size}----------")
                        }
                    }
                }
            }
            // The server message is shown when present; otherwise a generic text is shown.
            Status.ERROR -> {
                progress.hideProgress()
                ConnectivityHelper.showToast(
                    requireContext(), message ?: getString(
                        R.string.something_went_wrong
                    )
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context must implement the listener, or attaching fails at once.
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
        // The host activity must also supply the progress display that handleResult depends on.
        if (requireActivity() is ProgressDisplay) {
            progress = requireActivity() as ProgressDisplay
        } else {
            throw RuntimeException(context.toString() + " must implement ProgressDisplay")
        }
    }


    /**
     * A marker type with no methods; onAttach only checks that the host implements it.
     */
    interface OnFragmentInteractionListener
}
