/*
 * Shows two hashtag lists: the user's own hashtags in rv_user and suggested ones in recyclerView.
 * onCreate starts loading both, and onViewCreated subscribes to four view-model streams:
 * suggestions, the network user, follow results and unfollow results. A successful follow removes
 * selectedHashtag from the suggestions and reloads the user's hashtags. A successful unfollow
 * removes it from the user's list and reloads the suggestions. The adapters and selectedHashtag
 * are shared state between the loaders and these result handlers. onAttach throws unless the host
 * activity implements ProgressDisplay.
 */
package app.follow

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.helpers.ConnectivityHelper
import app.helpers.KeyboardUtil
import app.helpers.ProgressDisplay
import app.helpers.Status
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_hash_tag.*
import org.app.batterydukan.R
import org.app.batterydukan.ui.main.network.HashTagViewModel
import org.app.batterydukan.ui.model.BaseResponse
import org.app.batterydukan.ui.model.HashtagFollowResponse
import org.app.batterydukan.ui.model.Hashtags
import org.app.batterydukan.ui.model.NetworkUserResponse

class HashTagFragment : DaggerFragment(),NetworkItemMarker,HashtagClickCallback {

    lateinit var progressDisplay: ProgressDisplay
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The hashtag that the pending follow or unfollow concerns; both result handlers dereference
     * it with !!, so it must be non-null before a SUCCESS arrives.
     */
    @JvmField var selectedHashtag:Hashtags? = null
    /**
     * Both adapters are rebuilt on each successful load; the result handlers edit their lists, so
     * each handler needs its list to have loaded first.
     */
    lateinit var userHashTagAdapter:HashtagAdapter
    lateinit var suggestionsAdapter:HashtagSuggestionAdapter


    private val hashTagViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(HashTagViewModel::class.java)
    }
    /**
     * Returns the same view model instance the fragment observes, so calls made through it reach
     * the observers set in onViewCreated.
     */
    fun getViewModel(): HashTagViewModel = hashTagViewModel


    fun showProgress(){
        progressDisplay.showProgress()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("param1")
            it.getString("param2")
        }
        // Both requests start before the view exists; their latest results reach the observers
        // registered in onViewCreated.
        hashTagViewModel.loadHashTagSuggestions(0,10)
        hashTagViewModel.loadNetworkUsers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_hash_tag, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        hashTagViewModel.hashtagsLiveData.observe(this,androidx.lifecycle.Observer {
            it?.let {
                showSuggestions(it.status,it.data,it.message)
            }
        })

        hashTagViewModel.networkUserLiveData.observe(this,androidx.lifecycle.Observer {
            it?.let {
                showUserHashtags(it.status,it.data,it.message)
            }
        })

        hashTagViewModel.followLiveData.observe(this,androidx.lifecycle.Observer {
            it?.let {
                handleHashtagFollowResult(it.status,it.data,it.message)
            }
        })
        hashTagViewModel.unFollowLiveData.observe(this,androidx.lifecycle.Observer {
            it?.let {
                handleUnfollowResult(it.status,it.data,it.message)
            }
        })

        // Hides the soft keyboard once the view is in place.
        KeyboardUtil.hideKeyboard(requireActivity())
    }

    /**
     * On SUCCESS, reloads suggestions so the dropped tag can appear there again, then removes
     * selectedHashtag from the user's list in place and redraws it.
     */
    fun handleUnfollowResult(status:Status, response: BaseResponse?, message: String?){
        when(status){
            Status.LOADING -> showProgress()
            Status.SUCCESS ->{
                progressDisplay.hideProgress()
                hashTagViewModel.loadHashTagSuggestions(0,10)
                userHashTagAdapter.hashtags.remove(selectedHashtag!!)
                userHashTagAdapter.notifyDataSetChanged()
            }
            Status.ERROR -> showError(message)
        }
    }



    /**
     * A non-null body reloads the user's hashtags and removes the followed tag from suggestions; a
     * null body only hides the spinner.
     */
    fun handleHashtagFollowResult(status:Status, response: HashtagFollowResponse?, message: String?){
        when(status){
            Status.LOADING -> showProgress()
            Status.SUCCESS ->{
                progressDisplay.hideProgress()
                response?.let {
                    hashTagViewModel.loadNetworkUsers()
                    suggestionsAdapter.hashtags.remove(selectedHashtag!!)
                    suggestionsAdapter.notifyDataSetChanged()
                }
            }
            Status.ERROR -> showError(message)
        }
    }

    fun showError(message:String?){
        progressDisplay.hideProgress()
        ConnectivityHelper.showToast(requireContext(),message?:getString(R.string.something_went_wrong))
    }

    /**
     * Throws a RuntimeException unless the context implements OnHashTagInteractionListener and the
     * activity implements ProgressDisplay.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is OnHashTagInteractionListener) {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
        if (requireActivity()  is ProgressDisplay) {
            progressDisplay = requireActivity() as ProgressDisplay
        } else {
            throw RuntimeException(context.toString() + " must implement ProgressDisplay")
        }

    }

    override fun onDetach() {
        super.onDetach()
    }
    interface OnHashTagInteractionListener


    /**
     * The hashtags list is cast to MutableList so handleUnfollowResult can remove items from the
     * adapter's list in place.
     */
    fun showUserHashtags(status:Status, networkUserResponse: NetworkUserResponse?, message:String?){
        when(status){
            Status.LOADING -> showProgress()
            Status.SUCCESS ->{
                progressDisplay.hideProgress()
                networkUserResponse?.let {returnList->
                     userHashTagAdapter  =
                        HashtagAdapter(
                            requireContext(),
                            returnList.hashtags as MutableList<Hashtags>
                        )

                    rv_user.layoutManager = LinearLayoutManager(requireContext())
                    rv_user.adapter = userHashTagAdapter
                    // Hashtag taps in this list come back to this fragment as
                    // HashtagClickCallback.
                    userHashTagAdapter.callback = this
                }
            }
            Status.ERROR -> showError(message)
        }
    }


    /**
     * Builds the suggestions adapter around the cast list itself, so the removal in
     * handleHashtagFollowResult changes what it shows.
     */
    fun showSuggestions(status:Status, hashtags: List<Hashtags>?, message:String?){
        when(status){
            Status.LOADING -> showProgress()
            Status.SUCCESS ->{
                progressDisplay.hideProgress()
                hashtags?.let {returnList->
                    suggestionsAdapter =
                        HashtagSuggestionAdapter(
                            requireContext(),
                            returnList as MutableList<Hashtags>
                        )

                    recyclerView.layoutManager = LinearLayoutManager(requireContext())
                    recyclerView.adapter = suggestionsAdapter
                    suggestionsAdapter.callback = this

                }
            }
            Status.ERROR -> showError(message)
        }
    }
}
