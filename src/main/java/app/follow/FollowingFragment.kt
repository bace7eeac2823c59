/*
 * Shows the users the current user follows and lets each row follow or unfollow them. onCreate
 * starts loading the list, and onViewCreated subscribes to three view-model streams: one for the
 * list, one for follow results and one for base responses that mark a row as unfollowed. A
 * successful list load builds a new adapter and registers this fragment as its action listener.
 * Row taps store the target's id in userId before calling the view model, and the result handlers
 * use that id to update one row. onAttach throws unless the host activity is both a
 * ProgressDisplay and a MyNetworkActivity.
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
import app.helpers.ProgressDisplay
import app.helpers.Status
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_following.*
import org.app.batterydukan.R
import org.app.batterydukan.ui.main.network.MyNetworkActivity
import org.app.batterydukan.ui.main.network.NetworkViewModel
import org.app.batterydukan.ui.model.BaseResponse
import org.app.batterydukan.ui.model.FollowRequestModel
import org.app.batterydukan.ui.model.FollowResponse
import org.app.batterydukan.ui.model.FollowUser
import org.app.batterydukan.ui.model.NetworkUserResponse
import org.app.batterydukan.ui.model.UserRequest

class FollowingFragment :DaggerFragment() , FollowActionListener {

    /**
     * Replaced by a new instance on each successful load in showFollowings; both result handlers
     * update rows through it.
     */
    lateinit var followingsAdapter: FollowSuggestionsAdapter

    lateinit var myNetworkActivity:MyNetworkActivity
    /**
     * Id of the user in the latest follow or unfollow request; each request overwrites it, and a
     * result marks whichever id is stored when it arrives.
     */
    var userId:String?=null

    lateinit var progressDisplay: ProgressDisplay
    @Inject
    lateinit var viewModelFactory:ViewModelProvider.Factory
    /**
     * Current user's profile, copied from the host activity in onViewCreated; when null, the
     * UserRequest part of a follow request is null.
     */
    var networkUserResponse:NetworkUserResponse? = null
    /**
     * First accessed in onCreate; DaggerFragment injects viewModelFactory in onAttach, so the
     * factory is set by then.
     */
    private val networkViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(NetworkViewModel::class.java)
    }


    fun showProgress(){
        progressDisplay.showProgress()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("param1")
            it.getString("param2")
        }

        // Runs before the view exists; the result still reaches showFollowings because LiveData
        // gives its latest value to an observer added later.
        networkViewModel.loadFollowings()
    }

    /**
     * Copies the tapped row's fields into FollowUser and, if networkUserResponse is set, the
     * current user's counts, id, name and photo into UserRequest; the literal flags, blanks and
     * zeros are passed as they stand.
     */
    override fun onFollowRequested(response: NetworkUserResponse) {
        // Stored first so handleFollowResult can find this row when SUCCESS arrives.
        userId = response.userId
        val location = response.location
        networkViewModel.followUser(FollowRequestModel(
            true,
            true,
            FollowUser(response.userId,response.userName,response.contactNumber,response.email,
                response.followersCount,response.followingCount,response.hashtags,true,location,"",response.openFollow,response.openMessage,
                response.openProfile,response.profilePhotoUrl,"",0),
            networkUserResponse?.let { UserRequest(it.followersCount,it.followingCount,
                it.userId,true, it.userName, it.profilePhotoUrl,0) }
        ))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The caller's profile for the follow requests, when the network screen passed it on.
        networkUserResponse  = myNetworkActivity.networkUser
        networkViewModel.followings.observe(this,androidx.lifecycle.Observer {
            it?.let {
                showFollowings(it.status,it.data,it.message)
            }
        })

        networkViewModel.follow.observe(this,androidx.lifecycle.Observer {
            handleFollowResult(it.status,it.data,it.message)
        })
        networkViewModel.baseResponse.observe(this,androidx.lifecycle.Observer {
            handleBaseResult(it.status,it.data,it.message)
        })
    }

    /**
     * Sends only the id; handleBaseResult later marks the row using the userId stored here.
     */
    override fun onUnfollowRequested(response: NetworkUserResponse) {
        userId = response.userId
        networkViewModel.unfollowUser(response.userId)
    }



    /**
     * LOADING shows the spinner. SUCCESS hides it and, if there is a body and a stored id, marks
     * that row unfollowed. ERROR hides it and shows a toast.
     */
    fun handleBaseResult(status: Status, response: BaseResponse?, message:String?){
        when(status){
            Status.LOADING -> showProgress()
            Status.SUCCESS ->{
                progressDisplay.hideProgress()
                response?.let {
                    userId?.let { followingsAdapter.markAsUnfollowed(it) }
                }
            }
            Status.ERROR -> showError(message)
        }
    }

    /**
     * Follows the handleBaseResult pattern but marks the row as followed; a null body only hides
     * the spinner.
     */
    fun handleFollowResult(status: Status, response: FollowResponse?, message:String?){
        when(status){
            Status.LOADING -> showProgress()
            Status.SUCCESS ->{
                progressDisplay.hideProgress()
                response?.let {
                    // followingsAdapter is lateinit and set only in showFollowers, so this throws
                    // if a follow result arrives before the list has loaded.
                    userId?.let { followingsAdapter.markAsFollowing(it) }


                }
            }
            Status.ERROR -> showError(message)
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Uses the something_went_wrong string when message is null.
     */
    fun showError(message:String?){
        progressDisplay.hideProgress()
        ConnectivityHelper.showToast(requireContext(),message?:getString(R.string.something_went_wrong))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_following, container, false)
    }



    /**
     * Each failed check throws a RuntimeException, so the fragment cannot attach to a host that
     * lacks any of the three types.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is OnFollowingInteractionListener) {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
        // super.onAttach has already run, so requireActivity() returns the host here.
        if (requireActivity()  is ProgressDisplay) {
            progressDisplay = requireActivity() as ProgressDisplay
        } else {
            throw RuntimeException(context.toString() + " must implement ProgressDisplay")
        }
        if (requireActivity()  is MyNetworkActivity) {
            myNetworkActivity = requireActivity() as MyNetworkActivity
        } else {
            throw RuntimeException(context.toString() + " activity not found")
        }
    }

    interface OnFollowingInteractionListener {
    }


    /**
     * A successful load replaces the adapter instead of updating it, so each reload rebuilds every
     * row; a null list keeps the adapter already shown.
     */
    fun showFollowings(status:Status, followings: List<FollowResponse>?, message: String?){
        when(status){
            Status.LOADING -> showProgress()
            Status.SUCCESS ->{
                progressDisplay.hideProgress()
                followings?.let {returnList->
                    followingsAdapter =
                        FollowSuggestionsAdapter(
                            requireContext(),
                            returnList
                        )
                    recyclerView.layoutManager = LinearLayoutManager(requireContext())
                    recyclerView.adapter = followingsAdapter
                    // Sends row taps back to onFollowRequested and onUnfollowRequested.
                    followingsAdapter.setActionListener(this)
                }
            }
            Status.ERROR -> showError(message)
        }
    }
}
