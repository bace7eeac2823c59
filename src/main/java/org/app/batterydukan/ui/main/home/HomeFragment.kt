/*
 * Drives the home screen: a profile header written into the host activity's drawer views, a row of
 * personalized product segments, the two latest posts, and dialogs for comments, likes, forced
 * updates and pincode entry. onCreate and swipe refresh start loads through the view models, and
 * onViewCreated observes their LiveData. Each observer passes a Status to a handler that shows
 * progress on LOADING, builds views on SUCCESS and toasts on ERROR. A successful profile result
 * fills groupIds, which the SeeAll, filter and finder screens receive. onAttach must run first,
 * because progress and listener come from the host activity.
 */
package org.app.batterydukan.ui.main.home

import app.helpers.Status
import app.helpers.ProgressDisplay
import app.helpers.ConnectivityHelper
import app.pincode.BrandSelectListener
import app.pincode.CancelClickListener
import app.pincode.CommentSendClickListener
import app.pincode.OemSelectListener
import app.pincode.PincodeClickListener
import app.pincode.PincodeHost
import app.pincode.ProductTypeAdapter
import app.pincode.TypeSelectListener
import app.pincode.UpdateClickListener
import app.helpers.SessionStore
import app.helpers.LetterTileProvider
import app.helpers.DynamicLinkUtil
import app.helpers.media.ImageEngine
import app.helpers.media.ImagePicker
import app.pincode.HomeShareCallback
import app.feed.holders.CommentsAdapter
import app.feed.holders.FeedItemListener
import app.feed.holders.FeedAdapter
import app.people.holders.FollowUnfollowAdapter
import app.people.holders.FollowListener
import app.preferences.PreferenceHelper
import app.helpers.media.ImageUtils
import org.app.batterydukan.R
import org.app.batterydukan.ui.main.Feed.CreatePostViewModel
import org.app.batterydukan.ui.main.Feed.FeedsFragment
import org.app.batterydukan.ui.main.home.seeAll.SeeAllActivity
import org.app.batterydukan.ui.main.network.NetworkViewModel
import org.app.batterydukan.ui.main.product.productResultByFilter.ProductResultByFilterActivity
import org.app.batterydukan.ui.main.product.smartBatteryFinder.SmartBatterFinderActivity
import org.app.batterydukan.ui.main.profile.ProfileActivity
import org.app.batterydukan.ui.main.profile.postProfile.PostProfileActivity
import org.app.batterydukan.ui.main.profile.postProfile.PostProfileViewModel
import org.app.batterydukan.ui.main.profile.userProfile.ProfileViewModel
import org.app.batterydukan.ui.model.BaseResponse
import org.app.batterydukan.ui.model.CommentRequest
import org.app.batterydukan.ui.model.CreatePostResponse
import org.app.batterydukan.ui.model.FollowRequestModel
import org.app.batterydukan.ui.model.FollowResponse
import org.app.batterydukan.ui.model.FollowUser
import org.app.batterydukan.ui.model.ForceUpdateModel
import org.app.batterydukan.ui.model.ForceUpdateResponse
import org.app.batterydukan.ui.model.GroupIdList
import org.app.batterydukan.ui.model.NetworkUserResponse
import org.app.batterydukan.ui.model.PersonalizeResponseDto
import org.app.batterydukan.ui.model.PostalCodeResponse
import org.app.batterydukan.ui.model.User
import org.app.batterydukan.ui.model.UserAddress
import org.app.batterydukan.ui.model.UserAddressRequest
import org.app.batterydukan.ui.model.UserPersonalizeResponse
import org.app.batterydukan.ui.model.UserProfileResponse
import org.app.batterydukan.ui.model.UserRequest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson
import dagger.android.support.DaggerFragment
import de.hdodenhof.circleimageview.CircleImageView
import im.ene.toro.CacheManager
import im.ene.toro.widget.Container
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import java.util.ArrayList
import java.util.Random
import javax.inject.Inject

/**
 * Implements the adapters' callback interfaces, so taps on segments, brands, OEMs, feed items and
 * follow rows come back here, and PincodeHost, so the pincode dialog helpers can reach
 * profileViewModel and pincodeString.
 */
class HomeFragment : DaggerFragment(), TypeSelectListener, BrandSelectListener,
    FeedItemListener, FollowListener, OemSelectListener, PincodeHost {

    /**
     * Host activity callback, set in onAttach and cleared in onDetach; showUserProfile reports the
     * user type, type id and groupIds through it after each successful profile load.
     */
    private var listener: OnUserTypeSelectedListener? = null

    /**
     * The view models are scoped to this fragment and built with the injected factory on first
     * access; DaggerFragment injects in onAttach, so first use in onCreate comes after injection.
     */
    private val homeViewModel: HomeViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(HomeViewModel::class.java)
    }
    val createPostViewModel: CreatePostViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(CreatePostViewModel::class.java)
    }
    private val postProfileViewModel: PostProfileViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(PostProfileViewModel::class.java)
    }
    /**
     * Overrides the PincodeHost property, so the pincode helpers and this fragment share one
     * instance, whose postalCodeResult and addressResult are observed in onViewCreated.
     */
    override val profileViewModel: ProfileViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(ProfileViewModel::class.java)
    }
    private val networkViewModel: NetworkViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(NetworkViewModel::class.java)
    }
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Assigned in onAttach from the host activity; every result handler calls it, so a handler
     * running before onAttach would throw UninitializedPropertyAccessException.
     */
    private lateinit var progress: ProgressDisplay
    @Inject
    lateinit var preferenceHelper: PreferenceHelper
    /**
     * Built by showSegments; onTypeSelected reads its productTypes with !!, so a segment tap needs
     * a segments result first.
     */
    private var segmentsAdapter: ProductTypeAdapter? = null
    /**
     * Gates the personalized-products request in showUserProfile to one per refresh cycle.
     */
    private var isFirstLoad = true
    /**
     * Assigned only when showLikesDialog gets a non-empty list; onFollowResult and
     * onUnfollowResult call into it.
     */
    private lateinit var likesAdapter: FollowUnfollowAdapter
    private var cachedView: View? = null
    /**
     * Holds at most two posts; onFeedResult clears and refills it, and the FeedAdapter built there
     * gets this same list.
     */
    private val feedItems = ArrayList<CreatePostResponse>()
    private var feedAdapter: FeedAdapter? = null
    /**
     * Adapter of the most recently opened comments dialog; onCommentResult appends newly sent
     * comments to it.
     */
    private var commentAdapter: CommentsAdapter? = null
    /**
     * The post whose comments were last requested, set only by onPostDetailsRequested; it can be
     * read from outside but not set there.
     */
    var createPostResponse: CreatePostResponse? = null
        private set
    /**
     * User id of the last follow or unfollow request, read when the result arrives to update the
     * matching row in likesAdapter.
     */
    private var selectedUserId: String? = null
    /**
     * Set only by showLikesDialog; follow and unfollow results dismiss it.
     */
    private lateinit var likesDialog: BottomSheetDialog
    @JvmField var overlayView: ImageEngine? = null
    /**
     * Group ids of the current user, rebuilt from each profile result that has groups.
     */
    private val groupIds = ArrayList<String>()
    /**
     * Latest network user from createPostViewModel; only a successful, non-null result replaces
     * it.
     */
    var networkUser: NetworkUserResponse? = null
        private set
    /**
     * One instance reused across pincode results, so a field a later result does not set keeps its
     * earlier value; if the second lookup has no taluk or circle, city stays from the first.
     */
    private val userAddress: UserAddress = UserAddress()
    /**
     * Read by onPincodeResult to build the address, so it must be assigned before a pincode result
     * arrives or the read throws.
     */
    override lateinit var pincodeString: String
    /**
     * The first access to homeViewModel and createPostViewModel here creates them; profile,
     * network user and device info loads start only when online.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString(ARG_PARAM1)
            it.getString(ARG_PARAM2)
        }
        if (ConnectivityHelper.isOnline(requireContext())) {
            homeViewModel.loadUserProfile()
            // The comments sent from the latest posts carry this user.
            createPostViewModel.loadNetworkUser()
        } else {
            ConnectivityHelper.showNoInternetToast(requireContext())
        }
        // Checked separately from the first block, so when offline two toasts are queued.
        if (ConnectivityHelper.isOnline(requireContext())) {
            homeViewModel.submitDeviceInfo()
        } else {
            ConnectivityHelper.showNoInternetToast(requireContext())
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Runs each time the fragment becomes visible: redraws the current feed adapter, if any, and
     * requests posts again with the arguments 0 and 2; onFeedResult keeps at most two of them.
     */
    override fun onStart() {
        super.onStart()
        feedAdapter?.notifyDataSetChanged()
        homeViewModel.loadUserPosts(0, 2)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns cachedView when set; otherwise inflates a new layout without attaching it, since
        // the fragment manager adds the returned view.
        return cachedView ?: inflater.inflate(R.layout.fragment_home, container, false)

    }

    /**
     * Wires the click handlers and registers every observer; the observers are tied to the
     * fragment's own lifecycle rather than the view's.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.home_refresh)
            .setOnRefreshListener {
                // The swipe spinner is hidden at once; the progress display shows loading instead.
                requireView().findViewById<SwipeRefreshLayout>(R.id.home_refresh).isRefreshing =
                    false
                // Resetting the flag makes the next successful profile result request personalized
                // products again.
                isFirstLoad = true
                if (ConnectivityHelper.isOnline(requireContext())) {
                    homeViewModel.loadUserProfile()
                } else {
                    ConnectivityHelper.showNoInternetToast(requireContext())
                }
                if (ConnectivityHelper.isOnline(requireContext())) {
                    homeViewModel.submitDeviceInfo()
                } else {
                    ConnectivityHelper.showNoInternetToast(requireContext())
                }
            }
        // Only this button switches to the feeds tab; the other links open SeeAllActivity.
        requireView().findViewById<AppCompatTextView>(R.id.iv_view_all_btn).setOnClickListener {
            showFeedsTab()
        }
        // openSeeAll sends Type 0; the brand card sends Type 1 and the OEM card Type 2, each with
        // the current groupIds.
        requireView().findViewById<AppCompatTextView>(R.id.view_more_btn).setOnClickListener {
            openSeeAll()
        }
        requireView().findViewById<AppCompatImageView>(R.id.iv_view_more_arrow)
            .setOnClickListener {
                openSeeAll()
            }
        requireView().findViewById<MaterialCardView>(R.id.segment_card).setOnClickListener {
            openSeeAll()
        }
        requireView().findViewById<MaterialCardView>(R.id.brand_card).setOnClickListener {
            val intent =
                Intent(requireContext(), SeeAllActivity::class.java)
            intent.putExtra("Type", 1)
            intent.putStringArrayListExtra("groupIds", groupIds)
            startActivity(intent)
        }
        requireView().findViewById<MaterialCardView>(R.id.oem_card).setOnClickListener {
            val intent =
                Intent(requireContext(), SeeAllActivity::class.java)
            intent.putExtra("Type", 2)
            intent.putStringArrayListExtra("groupIds", groupIds)
            startActivity(intent)
        }
        // The feed Container uses a vertical LinearLayoutManager; onFeedResult supplies its
        // adapter later.
        layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<Container>(R.id.container).layoutManager = layoutManager
        // Stores the network user in networkUser; non-success statuses are ignored.
        createPostViewModel.getNetworkUserLiveData().observe(this,
            Observer {
                onNetworkUserLoaded(it.status, it.data)
            })
        // Comments for a tapped post open in a bottom sheet once loaded.
        createPostViewModel.getCommentsLiveData().observe(this,
            Observer { response ->
                response?.let {
                    showCommentsDialog(it.status, it.data, it.message)
                }
            })
        // The result of sending a comment is appended to the open comments list.
        createPostViewModel.getCommentLiveData().observe(this,
            Observer {
                onCommentResult(it.status, it.data, it.message)
            })
        // The profile drives the drawer header, the lock and pincode dialogs and, on first load,
        // the personalized products request.
        homeViewModel.userProfile.observe(this,
            Observer { response ->
                response?.let {
                    showUserProfile(it.status, it.data, it.message)
                }
            })
        homeViewModel.userPersonalize.observe(this,
            Observer { response ->
                response?.let {
                    showSegments(it.status, it.data, it.message)
                }
            })
        // Shows one update dialog for each qualifying entry in a successful result.
        homeViewModel.forceUpdate.observe(this,
            Observer { response ->
                response?.let {
                    checkForceUpdate(it.status, it.data, it.message)
                }
            })
        // Posts requested in onStart arrive here.
        homeViewModel.userPosts.observe(this,
            Observer { response ->
                response?.let {
                    onFeedResult(it.status, it.data, it.message)
                }
            })

        // follow carries follow results and baseResponse carries unfollow results; both update
        // likesAdapter.
        networkViewModel.follow.observe(this,
            Observer {
                onFollowResult(it.status, it.data, it.message)
            })
        networkViewModel.baseResponse.observe(this,
            Observer {
                onUnfollowResult(it.status, it.data, it.message)
            })
        // Likes for a tapped post open in a bottom sheet once loaded.
        postProfileViewModel.postLikesLiveData.observe(this,
            Observer {
                showLikesDialog(it.status, it.data, it.message)
            })
        // Pincode lookup results turn into an address update request in onPincodeResult.
        profileViewModel.postalCodeResult.observe(this,
            Observer { response ->
                response?.let {
                    onPincodeResult(it.status, it.data, it.message)
                }
            })
        // Once the address is stored, the profile is read again, so the drawer shows it.
        profileViewModel.addressResult.observe(this,
            Observer {
                // SUCCESS does not hide the progress display itself; the profile reload that
                // follows drives it through showUserProfile.
                when (it.status) {
                    Status.LOADING -> showLoading()
                    Status.SUCCESS -> homeViewModel.loadUserProfile()
                    Status.ERROR -> showError(it.message)
                }
            })

    }

    /**
     * Builds a fresh bottom sheet on each successful load and replaces commentAdapter, so later
     * sent comments go to the newest sheet; a null list on success only hides the progress
     * display.
     */
    private fun showCommentsDialog(
        status: Status,
        commentsList: List<CommentRequest>?,
        message: String?
    ) {

        when (status) {
            Status.LOADING -> {
                showLoading()
            }
            Status.SUCCESS -> {
                progress.hideProgress()
                if (commentsList != null) {
                    // The cast hands the adapter the same list object typed as MutableList.
                    val mutableComments = commentsList as MutableList<CommentRequest>
                    val dialog =
                        BottomSheetDialog(requireContext(), 0)
                    dialog.setContentView(R.layout.comment_layout)
                    dialog.setCancelable(false)
                    // Per the Dialog contract, setCanceledOnTouchOutside(true) also makes the
                    // dialog cancelable, so after this call both back and outside taps close it.
                    dialog.setCanceledOnTouchOutside(true)
                    dialog.show()
                    // Set after show() so the sheet's window fills the screen in both directions.
                    dialog.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    dialog.findViewById<ImageView>(R.id.close_popup)!!
                        .setOnClickListener(CancelClickListener(dialog))
                    val layoutManager =
                        LinearLayoutManager(requireContext())
                    dialog.findViewById<RecyclerView>(R.id.comments_rv)!!.layoutManager =
                        layoutManager
                    commentAdapter = CommentsAdapter(requireContext(), mutableComments)
                    dialog.findViewById<RecyclerView>(R.id.comments_rv)!!.adapter = commentAdapter
                    // The commenter's avatar is loaded from the stored picture URL only when its
                    // string form is non-empty.
                    if (preferenceHelper.userPicUrl.toString().isNotEmpty()) {
                        Glide.with(requireActivity()).load(preferenceHelper.userPicUrl)
                            .into(dialog.findViewById<CircleImageView>(R.id.comment_user_pic)!!)
                    }

                    // The send handler gets this fragment and the dialog; the server's answer
                    // comes back through getCommentLiveData to onCommentResult.
                    dialog.findViewById<TextView>(R.id.send_comment_msg)!!.setOnClickListener(
                        CommentSendClickListener(
                            this,
                            dialog
                        )
                    )
                }
            }
            Status.ERROR -> {
                showError(message)
            }
            else -> {}
        }
    }

    /**
     * Loops over every version entry and opens one dialog per entry with appVersion above 8 and
     * forceUpdate set; for entries (9, true) and (10, false) one dialog appears. The dialogs can
     * be cancelled, and UPDATE goes to UpdateClickListener.
     */
    private fun checkForceUpdate(
        status: Status,
        response: ForceUpdateResponse?,
        message: String?
    ) {
        when (status) {
            Status.LOADING -> {
                showLoading()
            }
            Status.SUCCESS -> {
                if (response != null) {
                    val updateList: List<ForceUpdateModel>? = response.version
                    if (updateList != null) {
                        for (updateModel in updateList) {
                            if (updateModel.appVersion > 8 && updateModel.forceUpdate) {
                                val builder = AlertDialog.Builder(requireActivity())
                                builder.setTitle("New version available")
                                builder.setMessage("Please, update app to new version.")
                                builder.setPositiveButton("UPDATE", UpdateClickListener(this@HomeFragment))
                                val dialog = builder.create()
                                dialog.setCancelable(true)
                                dialog.show()
                            }
                        }
                    }

                }
            }
            Status.ERROR -> {
                showError(message)
            }
            else -> {}
        }
    }

    /**
     * Each entry that has product types rebuilds the adapter of the same RecyclerView, so the last
     * such entry is what stays on screen: entries A with [x] and B with [y, z] leave y and z
     * showing.
     */
    private fun showSegments(
        status: Status,
        response: UserPersonalizeResponse?,
        message: String?
    ) {
        when (status) {
            Status.LOADING -> {
                showLoading()
            }
            Status.SUCCESS -> {
                progress.hideProgress()
                if (response != null) {
                    val personalizeDtoList: List<PersonalizeResponseDto>? =
                        response.personalizedResponseDto
                    // The whole personalize list is broadcast on the default EventBus before the
                    // segments are built, so other subscribers get it even when no entry has
                    // product types. It is sticky, so the battery finder opened later gets it.
                    personalizeDtoList?.let { EventBus.getDefault().postSticky(it) }
                    if (personalizeDtoList != null) {
                        for (personalizeResponseDto in personalizeDtoList) {
                            val productTypes = personalizeResponseDto.productTypes
                            if (productTypes != null) {
                                val recyclerView: RecyclerView =
                                    requireView().findViewById(R.id.segments_recyclerView)
                                val horizontalLinearLayoutManager =
                                    LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                                recyclerView.layoutManager =
                                    horizontalLinearLayoutManager
                                segmentsAdapter =
                                    ProductTypeAdapter(
                                        requireContext(),
                                        productTypes.toMutableList()
                                    )
                                recyclerView.adapter = segmentsAdapter
                                // Stops the horizontal list from joining nested scrolling with its
                                // scrolling parent.
                                ViewCompat.setNestedScrollingEnabled(recyclerView, false)
                                // Set after the adapter is attached, so segment taps call
                                // onTypeSelected with the tapped type name.
                                segmentsAdapter?.clickListener = this
                            }
                        }
                    }
                }
            }
            Status.ERROR -> {
                showError(message)
            }
            else -> {}
        }
    }

    /**
     * On success it stores name, type and email in preferences, then writes into views owned by
     * the host activity; each lookup uses !!, so the host layout must contain them.
     */
    private fun showUserProfile(
        status: Status,
        response: UserProfileResponse?,
        message: String?
    ) {
        when (status) {
            Status.LOADING -> {
                showLoading()
            }
            Status.SUCCESS -> {
                progress.hideProgress()
                if (response != null) {
                    val user: User? = response.user
                    if (user != null) {
                        preferenceHelper.saveUserName(user.name)
                        preferenceHelper.saveUserType(user.userType)
                        preferenceHelper.saveUserEmail(user.email)
                        activity?.findViewById<AppCompatTextView>(R.id.tv_user_name)!!.text = user.name
                        activity?.findViewById<AppCompatTextView>(R.id.tv_user_email)!!.text = user.email
                        // Nullable parts are concatenated as text: district null and city "X"
                        // shows "null,X".
                        activity?.findViewById<AppCompatTextView>(R.id.tv_user_address)!!.text =
                            user.address?.district + ',' + user.address?.city
                        activity?.findViewById<AppCompatTextView>(R.id.tv_user_company)!!.text =
                            user.userType
                        // The provider gets a 28 dp size, and the tile itself is drawn at 100 by
                        // 100 dp from the user's name.
                        val tileProvider =
                            LetterTileProvider(
                                requireContext(),
                                SessionStore.dpToPx(requireContext(), 28)
                            )
                        val letterBitmap = tileProvider.createLetterTile(
                            user.name,
                            user.name!!, SessionStore.dpToPx(requireContext(), 100),
                            SessionStore.dpToPx(requireContext(), 100)
                        )
                        activity?.findViewById<CircleImageView>(R.id.user_profile_pic)!!
                            .setImageBitmap(letterBitmap)
                        // The lock dialog has no buttons and cannot be cancelled, so it stays over
                        // the screen once shown.
                        if (user.lock) {
                            val builder = AlertDialog.Builder(requireActivity())
                            builder.setTitle("Account blocked")
                            builder.setMessage("Your account has been blocked for some reason.")
                            val dialog = builder.create()
                            dialog.setCancelable(false)
                            dialog.show()
                        }

                        // Ask for a pincode when the saved address has no city
                        if (user.address?.city == null || user.address!!.city!!.isEmpty()) {
                            // Reuses the display-name dialog layout for a pincode: the label is
                            // hidden, the field gets a numeric keyboard and a six-character limit,
                            // and the button text becomes Submit.
                            val pincodeDialog = Dialog(requireContext())
                            pincodeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            pincodeDialog.setContentView(R.layout.enter_display_name_dialog)
                            pincodeDialog.window?.setLayout(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            pincodeDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            pincodeDialog.window
                                ?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                            pincodeDialog.show()
                            pincodeDialog.setCancelable(true)
                            pincodeDialog.findViewById<TextView>(R.id.textView27).visibility =
                                View.GONE
                            pincodeDialog.findViewById<EditText>(R.id.et_name).hint =
                                getString(R.string.enter_pincode)
                            pincodeDialog.findViewById<EditText>(R.id.et_name).inputType =
                                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
                            pincodeDialog.findViewById<EditText>(R.id.et_name).filters = arrayOf<InputFilter>(
                                InputFilter.LengthFilter(6)
                            )
                            pincodeDialog.findViewById<TextView>(R.id.textView3)
                                .setText(getString(R.string.submit))
                            // The chain continues outside this method: the listener gets this
                            // fragment as PincodeHost, its lookup result reaches onPincodeResult,
                            // which calls updateAddress, and addressResult then reloads the
                            // profile.
                            pincodeDialog.findViewById<View>(R.id.next_view).setOnClickListener(
                                PincodeClickListener(pincodeDialog, this)
                            )
                        }
                        // When groups is null, groupIds keeps its previous contents.
                        if (user.groups != null) {
                            groupIds.clear()
                            for (groups in user.groups!!) {
                                groupIds.add(groups.groupId)
                            }
                            if (ConnectivityHelper.isOnline(requireContext())) {
                                // Personalized products load once per refresh cycle. Refresh sets
                                // the flag back to true.
                                if (isFirstLoad) {
                                    homeViewModel.loadUserPersonalizeProducts(GroupIdList(groupIds))
                                    isFirstLoad = false
                                }
                            } else {
                                ConnectivityHelper.showNoInternetToast(requireContext())
                            }
                        }
                        // Sent on every successful profile with a user; userType and userTypeId
                        // are read with !!.
                        listener!!.onUserTypeSelected(user.userType!!, user.userTypeId!!, groupIds)
                    }
                }
            }
            Status.ERROR -> {
                showError(message)
            }
            else -> {}
        }
    }

    /**
     * Opens the filtered product list with the brand, a null type, an empty model and the current
     * groupIds.
     */
    override fun onBrandSelected(brand: String?) {
        val bundle = Bundle()
        bundle.putString("filterType", null)
        bundle.putString("filterBrand", brand)
        bundle.putString("filterModel", "")
        bundle.putStringArrayList("groupIds", groupIds)
        val intent = Intent(requireActivity(), ProductResultByFilterActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Type 0 is the value this fragment sends from the segment links.
     */
    private fun openSeeAll() {
        val intent = Intent(requireContext(), SeeAllActivity::class.java)
        intent.putExtra("Type", 0)
        intent.putStringArrayListExtra("groupIds", groupIds)
        startActivity(intent)
    }

    /**
     * A failed or empty load keeps the previously stored network user.
     */
    private fun onNetworkUserLoaded(
        status: Status,
        networkUser: NetworkUserResponse?
    ) {
        when (status) {
            Status.SUCCESS -> {
                if (networkUser != null) {
                    this.networkUser = networkUser
                }
            }
            else -> {}
        }
    }

    /**
     * The likes result is shown by showLikesDialog.
     */
    override fun onLikesClicked(postId: Long) {
        postProfileViewModel.loadPostLikes(postId)
    }

    /**
     * Unlike the other handlers, status is nullable here; a null status goes to the empty else
     * branch.
     */
    private fun onCommentResult(
        status: Status?,
        commentRequest: CommentRequest?,
        message: String?
    ) {
        when (status) {
            Status.LOADING -> {
                showLoading()
            }
            Status.SUCCESS -> {
                progress.hideProgress()
                if (commentRequest != null) {
                    // If no comments dialog has been opened yet, commentAdapter is null and
                    // nothing is shown.
                    commentAdapter?.addComment(commentRequest)
                }
            }
            Status.ERROR -> {
                showError(message)
            }
            else -> {}
        }
    }

    /**
     * On success the likes sheet is dismissed even when the response is null or no user id was
     * stored.
     */
    private fun onFollowResult(
        status: Status,
        response: FollowResponse?,
        message: String?
    ) {
        when (status) {
            Status.LOADING -> {
                showLoading()
            }
            Status.SUCCESS -> {
                progress.hideProgress()
                if (response != null) {
                    if (selectedUserId != null) {
                        likesAdapter.followUser(selectedUserId!!)
                    }
                }
                likesDialog.dismiss()
            }
            Status.ERROR -> {
                showError(message)
            }
            else -> {}
        }
    }

    /**
     * Opens the image viewer on a one-item list, with a single-selection picker and a share option
     * whose callback gets a saved copy of the tapped view.
     */
    override fun onImageClicked(imageUrl: String?, title: String?, imageView: SimpleDraweeView?) {
        val imagesList = ArrayList<String>()
        // A null imageUrl throws before the picker is built.
        imagesList.add(imageUrl!!)
        val builder = ImagePicker.Builder(context, imagesList)
        builder.limit = 0
        builder.isSingleSelection = true
        builder.isStatusbar = true
        builder.shouldShareOptionVisible = true
        overlayView = ImageEngine(context)
        builder.imageEngine = overlayView
        val bitmap = ImageUtils.getBitmapFromView(imageView)
        // The tapped view is rendered to a bitmap and saved. Its uri goes to the share callback
        // with the image URL and the title.
        val bitmapUri = ImageUtils.getImageUri(requireContext(), bitmap!!)
        builder.shareCallback = HomeShareCallback(this, imageUrl, title, false, bitmapUri)
        val random = Random()
        // Each channel comes from nextInt(156), which yields 0 to 155, so the opaque background is
        // never lighter than rgb(155, 155, 155).
        builder.bgColor = Color.argb(255, random.nextInt(156), random.nextInt(156), random.nextInt(156))
        builder.start()
    }

    /**
     * Sheet dismissal and row update work as in onFollowResult, but for unfollow results.
     */
    private fun onUnfollowResult(
        status: Status,
        baseResponse: BaseResponse?,
        message: String?
    ) {
        when (status) {
            Status.LOADING -> {
                showLoading()
            }
            Status.SUCCESS -> {
                progress.hideProgress()
                if (baseResponse != null) {
                    if (selectedUserId != null) {
                        // This is the unfollow result (baseResponse). It mirrors onFollowResult and
                        // marks the remembered user as unfollowed.
                        likesAdapter.unfollowUser(selectedUserId!!)
                    }
                }
                likesDialog.dismiss()
            }
            Status.ERROR -> {
                showError(message)
            }
            else -> {}
        }
    }

    /**
     * Like onBrandSelected, but with the OEM filter keys and an empty OEM model.
     */
    override fun onOemSelected(oemBrand: String) {
        val bundle = Bundle()
        bundle.putString("filterType", null)
        bundle.putString("filterOembrands", oemBrand)
        bundle.putString("filterOemmodels", "")
        bundle.putStringArrayList("groupIds", groupIds)
        val intent = Intent(requireActivity(), ProductResultByFilterActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Tapping the signed-in user's own id opens ProfileActivity; any other id opens
     * PostProfileActivity with that id.
     */
    override fun onUserClicked(userId: String) {
        if (userId == preferenceHelper.userId) {
            startActivity(Intent(requireContext(), ProfileActivity::class.java))
        } else {
            val intent =
                Intent(requireContext(), PostProfileActivity::class.java)
            intent.putExtra("UserId", userId)
            startActivity(intent)
        }
    }

    /**
     * The id goes to buildPostLink; the share sheet uses the short link from the task's result.
     * Progress is hidden on both outcomes, and a failure is only logged.
     */
    override fun onShareClicked(userId: String) {
        showLoading()
        DynamicLinkUtil.buildPostLink(userId).addOnCompleteListener {
            if (it.isSuccessful) {
                val shareText = "Check out this post: " + it.result!!.shortLink
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_TEXT, shareText)
                intent.type = "text/plain"
                startActivity(intent)
            } else {
                Timber.d(it.exception)
            }
            progress.hideProgress()
        }
    }

    /**
     * Sends every segment type name with the tapped one moved to the front: for [Car, Bike,
     * Inverter] and a tap on "bike" the list becomes [Bike, Car, Inverter]. The match ignores
     * case, and typeName is read with !!.
     */
    override fun onTypeSelected(type: String) {
        val types = ArrayList<String>()
        for (productType in segmentsAdapter!!.productTypes) {
            if (type.equals(productType.typeName, ignoreCase = true)) {
                types.add(0, productType.typeName!!)
            } else {
                types.add(productType.typeName!!)
            }
        }
        val bundle = Bundle()
        bundle.putString("filterType", type)
        bundle.putStringArrayList("ProductTypes", types)
        bundle.putStringArrayList("groupIds", groupIds)
        val intent: Intent = Intent(requireContext(), SmartBatterFinderActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Shows at most the first two posts; an empty or null list leaves the current feed in place.
     */
    private fun onFeedResult(
        status: Status,
        postList: List<CreatePostResponse>?,
        message: String?
    ) {
        when (status) {
            Status.LOADING -> {
                showLoading()
            }
            Status.SUCCESS -> {
                progress.hideProgress()
                if (postList != null) {
                    if (postList.isNotEmpty()) {
                        feedItems.clear()
                        if (postList.size == 1) {
                            feedItems.add(postList[0])
                        } else if (postList.size > 1) {
                            feedItems.add(postList[0])
                            feedItems.add(postList[1])
                        }
                        // A new adapter is built on every result over the shared feedItems list,
                        // and it sends item callbacks back to this fragment.
                        feedAdapter = FeedAdapter(requireContext(), feedItems)
                        requireView().findViewById<Container>(R.id.container)
                            .setCacheManager(CacheManager.DEFAULT)
                        requireView().findViewById<Container>(R.id.container).setAdapter(feedAdapter)
                        feedAdapter?.itemListener = this
                    }
                }
            }
            Status.ERROR -> {
                showError(message)
            }
            else -> {}
        }
    }

    /**
     * Remembers the post so it can be read after the comments arrive, then requests its comments
     * with 0 as the second argument.
     */
    override fun onPostDetailsRequested(
        createPostResponse: CreatePostResponse
    ) {
        this.createPostResponse = createPostResponse
        createPostViewModel.loadComments(createPostResponse.id.toLong(), 0)
    }

    /**
     * Turns the postal lookup into an address request; postOffice is read with !!, and the last
     * entry is used, so with three entries index 2 is picked.
     */
    private fun onPincodeResult(status: Status, pincodeResponse: PostalCodeResponse?, message: String?) {

        when (status) {
            Status.LOADING -> {
                showLoading()
            }
            Status.SUCCESS -> {
                progress.hideProgress()
                if (pincodeResponse != null) {
                    Timber.i("pincodeResponse=>%s", Gson().toJson(pincodeResponse).toString())
                    val postOfficeData =
                        pincodeResponse.postOffice!![pincodeResponse.postOffice!!.size - 1]
                    Timber.i("postOfficeData=>%s", Gson().toJson(postOfficeData).toString())
                    var addressLine = ""
                    // City comes from taluk, falling back to circle; region comes from district,
                    // falling back to division.
                    if (postOfficeData.taluk != null && postOfficeData.taluk!!.isNotEmpty()) {
                        addressLine = postOfficeData.taluk!!
                        userAddress.city = addressLine
                    } else if (postOfficeData.circle != null && postOfficeData.circle!!.isNotEmpty()) {
                        addressLine = postOfficeData.circle!!
                        userAddress.city = addressLine
                    }
                    var state = ""
                    if (postOfficeData.state != null && postOfficeData.state!!.isNotEmpty()) {
                        state = postOfficeData.state!!
                        userAddress.state = state
                    }
                    var country = ""
                    if (postOfficeData.country != null && postOfficeData.country!!.isNotEmpty()) {
                        country = postOfficeData.country!!
                        userAddress.country = country
                    }
                    var district = ""
                    if (postOfficeData.district != null && postOfficeData.district!!.isNotEmpty()) {
                        district = postOfficeData.district!!
                        userAddress.region = district
                    } else {
                        if (postOfficeData.division != null && postOfficeData.division!!.isNotEmpty()) {
                            district = postOfficeData.division!!
                            userAddress.region = district
                        }
                    }
                    // Blank parts leave gaps: taluk "T", no district or division, state "S",
                    // country "C" and pincode "P" give "T  S C P".
                    val displayAddress = "$addressLine $district $state $country $pincodeString"
                    userAddress.fullAddress1 = displayAddress
                    // The display text is built first, so it keeps the lookup's country, while the
                    // request always sends "India".
                    userAddress.country = "India"
                    userAddress.pinCode = pincodeString
                    val addressRequest = UserAddressRequest()
                    addressRequest.fulladdress1 = userAddress.fullAddress1
                    addressRequest.fulladdress2 = userAddress.fullAddress2
                    addressRequest.district = userAddress.region
                    addressRequest.city = userAddress.city
                    addressRequest.state = userAddress.state
                    addressRequest.country = userAddress.country
                    addressRequest.pincode = userAddress.pinCode
                    // fullAddress2, latitude and longitude are never set in this class, so the
                    // request carries whatever userAddress already holds.
                    addressRequest.latitude = userAddress.latitude
                    addressRequest.longitude = userAddress.longitude
                    // The answer arrives on addressResult, whose observer reloads the profile.
                    profileViewModel.updateAddress(addressRequest)
                }
            }
            Status.ERROR -> {
                showError(message)
            }
            else -> {
            }
        }

    }

    /**
     * Forwards the like toggle to the view model; no observer here handles its result.
     */
    override fun onLikeToggled(postId: Long) {
        createPostViewModel.likePost(postId)
    }

    /**
     * Remembers the id for onFollowResult, then builds the follow request from the network user's
     * fields plus fixed literals for the remaining positions.
     */
    override fun onFollow(networkUser: NetworkUserResponse) {
        selectedUserId = networkUser.userId
        networkViewModel.followUser(
            FollowRequestModel(
                true,
                true,
                FollowUser(
                    networkUser.userId,
                    networkUser.userName,
                    networkUser.contactNumber,
                    networkUser.email,
                    networkUser.followersCount,
                    networkUser.followingCount,
                    networkUser.hashtags,
                    true,
                    networkUser.location,
                    "",
                    networkUser.openFollow,
                    networkUser.openMessage,
                    networkUser.openProfile,
                    networkUser.profilePhotoUrl,
                    "",
                    0
                ),
                UserRequest(
                    networkUser.followersCount,
                    networkUser.followingCount,
                    networkUser.userId,
                    true,
                    networkUser.userName,
                    networkUser.profilePhotoUrl,
                    0
                )
            )
        )
    }

    /**
     * Shared by every handler's LOADING branch; it only shows the progress display and logs.
     */
    fun showLoading() {
        progress.showProgress()
        Timber.d("-----loading-----")
    }

    /**
     * Hides progress and toasts the message, falling back to the generic error string when the
     * message is null.
     */
    fun showError(userError: String?) {
        progress.hideProgress()
        ConnectivityHelper.showToast(requireContext(), userError ?: getString(R.string.something_went_wrong))
        Timber.d(userError)
    }

    /**
     * Must be implemented by the host activity, as onAttach enforces.
     */
    interface OnUserTypeSelectedListener {
        fun onUserTypeSelected(type: String, typeId: String, groupIds: ArrayList<String>)
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
    }

    /**
     * Both the listener and progress come from the host; a host that lacks either interface makes
     * attaching throw.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnUserTypeSelectedListener) {
            listener = context
        } else {
            throw RuntimeException(
                context.toString() + " must implement OnFragmentInteractionListener"
            )
        }
        if (requireActivity() is ProgressDisplay) {
            progress = requireActivity() as ProgressDisplay
        } else {
            throw RuntimeException(context.toString() + " must implement ProgressDisplay")
        }
    }

    /**
     * The list is read with !!, so a null list on success throws. An empty list opens nothing and
     * leaves likesDialog and likesAdapter as they were.
     */
    private fun showLikesDialog(status: Status, postLikesList: List<CreatePostResponse>?, message: String?) {
        when (status) {
            Status.LOADING -> {
                showLoading()
            }
            Status.SUCCESS -> {
                val likesList = postLikesList!!
                progress.hideProgress()
                if (likesList.isNotEmpty()) {
                    likesDialog = BottomSheetDialog(requireActivity(), 0)
                    likesDialog.setContentView(R.layout.post_like_layout)
                    likesDialog.setCancelable(false)
                    likesDialog.setCanceledOnTouchOutside(true)
                    likesDialog.show()
                    likesDialog.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // The adapter gets this fragment as FollowListener, so follow and unfollow
                    // taps return to onFollow and onUnfollow.
                    likesAdapter = FollowUnfollowAdapter(requireContext(), likesList, this, preferenceHelper)
                    likesDialog.findViewById<RecyclerView>(R.id.like_list)!!.adapter = likesAdapter
                }
            }
            Status.ERROR -> {
                showError(message)
            }
            else -> {}
        }
    }

    /**
     * Unfollow sends only the user id, unlike the full request onFollow builds.
     */
    override fun onUnfollow(networkUser: NetworkUserResponse) {
        // Stored before the call so onUnfollowResult can mark the right row.
        selectedUserId = networkUser.userId
        networkViewModel.unfollowUser(networkUser.userId)
    }

    /**
     * Marks the feed item active in the host's bottom navigation, greys the others, then replaces
     * frame_layout with a new FeedsFragment tagged with its class name and not added to the back
     * stack; with no fragmentManager the swap is skipped.
     */
    private fun showFeedsTab(){
        activity?.findViewById<AppCompatImageView>(R.id.iv_network)?.setImageResource(R.drawable.ic_network_inactive)
        activity?.findViewById<TextView>(R.id.tv_profile)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.soft_gray))
        activity?.findViewById<AppCompatImageView>(R.id.iv_explore)?.setImageResource(R.drawable.ic_explore_inactive)
        activity?.findViewById<TextView>(R.id.tv_explore)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.soft_gray))
        activity?.findViewById<AppCompatImageView>(R.id.iv_feed)?.setImageResource(R.drawable.ic_feed_active)
        activity?.findViewById<TextView>(R.id.tv_feed)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.bottom_nav_active_icon))
        activity?.findViewById<ImageView>(R.id.iv_growbiz)
            ?.setImageResource(R.drawable.ic_growbiz_inactive)
        activity?.findViewById<TextView>(R.id.tv_growbiz)
            ?.setTextColor(ContextCompat.getColor(requireContext(), R.color.soft_gray))
        val feedsFragment = FeedsFragment()
        val className = FeedsFragment::class.java.name
        val transaction = fragmentManager?.beginTransaction()
        transaction?.replace(R.id.frame_layout, feedsFragment, className)
        transaction?.commit()

    }
}
