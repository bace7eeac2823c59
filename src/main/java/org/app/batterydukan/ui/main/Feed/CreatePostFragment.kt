/*
 * Lets the user write a post with text, an optional link and one picked photo or video, choose who
 * may see it, and send it through CreatePostViewModel. Picked media is compressed on a background
 * thread into app storage, and compressedImagePath and compressedVideoPath hold the file to
 * upload; both the compression threads and the click handlers use these fields. The post button
 * opens the share sheet. Choosing everyone posts at once, while followers or hashtags first open a
 * selection dialog whose submit button does the same. With media, the file is uploaded to
 * Cloudinary first and the success callback calls submitPost with the returned URL; without media,
 * submitPost runs directly.
 */
package org.app.batterydukan.ui.main.Feed

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cloudinary.android.MediaManager
import com.cloudinary.android.callback.ErrorInfo
import com.cloudinary.android.callback.UploadCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.iceteck.silicompressorr.SiliCompressor
import com.karumi.dexter.Dexter
import kotlinx.android.synthetic.main.fragment_create_post.*
import org.app.batterydukan.R
import app.feed.holders.CreatePostPermissionListener
import app.feed.holders.HashtagAdapter
import app.feed.holders.HashtagListener
import app.feed.holders.SelectUserAdapter
import app.feed.holders.SelectUserListener
import app.preferences.PreferenceHelper
import app.helpers.MediaPickerFragment
import app.helpers.ProgressDisplay
import app.helpers.Status
import app.helpers.ConnectivityHelper
import org.app.batterydukan.ui.model.CreatePostRequest
import org.app.batterydukan.ui.model.CreatePostResponse
import org.app.batterydukan.ui.model.FollowResponse
import org.app.batterydukan.ui.model.Hashtags
import org.app.batterydukan.ui.model.NetworkUserResponse
import org.app.batterydukan.ui.model.VisibleToUser
import org.jetbrains.anko.doAsync
import timber.log.Timber
import java.io.File
import javax.inject.Inject

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Implements the two listener interfaces so the selection adapters can report ticks back into
 * selectedUsers and selectedHashtags. The host activity must implement
 * OnFragmentInteractionListener and ProgressDisplay, which onAttach checks.
 */
class CreatePostFragment : MediaPickerFragment(), SelectUserListener,HashtagListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created on first access, which must come after injection has set viewModelFactory;
     * onViewCreated is the first place that touches it.
     */
    private val createPostViewModel: CreatePostViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(CreatePostViewModel::class.java)
    }

    /**
     * Both adapters stay null until their dialog first opens, so a list result that arrives
     * earlier is ignored by the safe calls in the status handlers.
     */
    private var userAdapter: SelectUserAdapter? = null
    private var hashtagAdapter: HashtagAdapter? = null

    /**
     * Set only in onAttach from the host activity; every status handler uses it to show or hide
     * the shared progress indicator.
     */
    private lateinit var progress: ProgressDisplay
    // Written by the compression threads and read on the main thread.
    @Volatile private var compressedImagePath: String? = null
    @Volatile private var compressedVideoPath: String? = null
    /**
     * Set only by the upload success callbacks, from the "url" entry of the Cloudinary result.
     */
    private var uploadedImageUrl: String? = null
    private var uploadedVideoUrl: String? = null
    /**
     * Holds the picker's bitmap so the preview can be shown at once.
     */
    private var selectedBitmap: Bitmap? = null
    /**
     * Created in onViewCreated because it needs a context; it shows a non-cancelable wait message
     * during an upload and is closed by either upload callback.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Handed to SelectUserAdapter.selected in showUserDialog and changed by onUserSelected and
     * onUserDeselected; submitPost wraps it in VisibleToUser.
     */
    private val selectedUsers = mutableListOf<NetworkUserResponse>()
    /**
     * Handed to HashtagAdapter.selected in showHashtagDialog and changed by the hashtag callbacks;
     * submitPost sends it as the post's hashtags.
     */
    private val selectedHashtags = mutableListOf<Hashtags>()
    /** The audience radio button chosen in the share sheet. */
    private var audience = R.id.rb_all
    /**
     * Used only to set postCreated after a successful post.
     */
    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    /**
     * Each read creates the folder if needed and returns its absolute path. Compressed copies of
     * picked media are written there, in the app's own storage.
     */
    val storagePath: String
        get() {
            val f = File(requireContext().filesDir, "battery_media")
            if (!f.exists()) {
                f.mkdirs()
            }
            return f.absolutePath
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString(ARG_PARAM1)
            it.getString(ARG_PARAM2)
        }
    }

    /**
     * Opens the audience bottom sheet. Each radio button unticks the other two and records its id
     * in audience, which submitPost turns into the request's three flags. The followers and
     * hashtags choices leave posting to a selection dialog and start the matching list load.
     */
    private fun showShareDialog() {
        val dialog = BottomSheetDialog(requireContext(), 0)
        dialog.setContentView(R.layout.share_post_with_bottom_sheet)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()
        // The !! means the sheet layout must contain all three buttons; a missing id throws when
        // the sheet opens.
        dialog.findViewById<RadioButton>(R.id.rb_all)!!.setOnClickListener {
            dialog.findViewById<RadioButton>(R.id.rb_followers)!!.isChecked = false
            dialog.findViewById<RadioButton>(R.id.rb_hashtags)!!.isChecked = false
            audience = R.id.rb_all

            // With no media path, the post goes out at once and the sheet closes; the return skips
            // both upload branches.
            if (compressedImagePath.isNullOrEmpty() && compressedVideoPath.isNullOrEmpty()){
                submitPost()
                dialog.cancel()
                return@setOnClickListener
            }
            // The upload runs asynchronously and submitPost runs from its success callback, so the
            // sheet is closed below before the post is actually sent.
            if (!compressedImagePath.isNullOrEmpty()) {
                progressDialog?.setMessage("Uploading please wait.......")
                progressDialog?.setCancelable(false)
                progressDialog?.show()
                uploadImage(compressedImagePath!!, "image")

            }
            // This is a separate check, not an else branch; because each pick clears both paths,
            // normally only one of them is set.
            if (!compressedVideoPath.isNullOrEmpty()) {
                progressDialog?.setMessage("Uploading please wait.......")
                progressDialog?.setCancelable(false)
                progressDialog?.show()
                uploadVideo(compressedVideoPath!!, "video")

            }

            dialog.cancel()
        }
        dialog.findViewById<RadioButton>(R.id.rb_followers)!!.setOnClickListener {
            dialog.findViewById<RadioButton>(R.id.rb_all)!!.isChecked = false
            dialog.findViewById<RadioButton>(R.id.rb_hashtags)!!.isChecked = false
            audience = R.id.rb_followers
            // The dialog opens before the load starts, so userAdapter already exists when
            // handleFollowStatus delivers the followers.
            showUserDialog()
            createPostViewModel.loadFollowers()
            dialog.cancel()

        }
        dialog.findViewById<RadioButton>(R.id.rb_hashtags)!!.setOnClickListener {
            dialog.findViewById<RadioButton>(R.id.rb_followers)!!.isChecked = false
            dialog.findViewById<RadioButton>(R.id.rb_all)!!.isChecked = false
            audience = R.id.rb_hashtags
            showHashtagDialog()
            // The hashtag choices come from the network user response; handleUserStatus passes its
            // hashtags list to hashtagAdapter.
            createPostViewModel.loadNetworkUser()
            dialog.cancel()

        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_create_post, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        progressDialog = ProgressDialog(requireContext())

        btn_post.setOnClickListener {
            // An image or a video allows an empty caption.
            if (et_post.text.toString().isEmpty() && compressedVideoPath.isNullOrEmpty() && compressedImagePath.isNullOrEmpty()){
                ConnectivityHelper.showToast(requireContext(), "Please enter post")

            }else {
                // Posting waits until an audience is chosen in the sheet.
                showShareDialog()
            }

        }

        iv_back.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // The link field starts hidden; once shown it stays visible, and submitPost reads its
        // text.
        addexternallink_textview.setOnClickListener {
          et_add_link.visibility = View.VISIBLE
        }

        // Each observer passes the emitted value's status, data and message to a handler; null
        // emissions are skipped.
        createPostViewModel.getFollowersResponseLiveData().observe(this, Observer { data ->
            data?.let { handleFollowStatus(it.status, it.data, it.message) }
        })

        createPostViewModel.getCreatePostLiveData().observe(this, Observer { data ->
            data?.let {
                handlePostStatus(it.status, it.data, it.message)
            }
        })

        createPostViewModel.getNetworkUserLiveData().observe(this, Observer { data ->
            data?.let {
                handleUserStatus(it.status, it.data, it.message)
            }
        })

        // All three add-photo views clear any earlier pick before asking for permissions, so only
        // the next picked file is posted; the permission result is handled by
        // CreatePostPermissionListener.
        addphoto_view.setOnClickListener {
            compressedImagePath = null
            compressedVideoPath = null
            requestMediaPermissions()
        }
        addphoto_imageview.setOnClickListener {
            compressedImagePath = null
            compressedVideoPath = null
            requestMediaPermissions()
        }
        addphoto_textview.setOnClickListener {
            compressedImagePath = null
            compressedVideoPath = null
            requestMediaPermissions()
        }

    }

    /**
     * Builds and sends the request from the text fields, the uploaded URLs and the selections. It
     * is called directly when there is no media, otherwise from an upload's onSuccess. Example:
     * text "Hi" gives the body "<html><body><p>Hi</p>\n</body></html>" and the plain copy "Hi ".
     */
    private fun submitPost() {
        // An upload can end after the user has left the screen; its text is gone with the view.
        if (view == null) return
        // An empty link field is sent as null, not as an empty string.
        val urlLink = if (et_add_link.text.isNullOrEmpty()){
            null
        }else {
            et_add_link.text.toString()
        }
     // A missing upload is sent as an empty string, not null. The body is wrapped in minimal HTML,
     // and the plain-text copy gets a trailing space. The audience chosen sets its flag.
     createPostViewModel.createPost(CreatePostRequest(urlLink, selectedHashtags,
         "<html><body><p>${et_post.text.toString()}</p>\n" + "</body></html>",
         uploadedImageUrl ?: "", uploadedVideoUrl ?: "", false, audience == R.id.rb_hashtags,
         audience == R.id.rb_followers, audience == R.id.rb_all,
         true, VisibleToUser(selectedUsers), "${et_post.text.toString()} "))
    }

    /**
     * Fails at attach time when the host lacks either interface. progress is set only here, so
     * every status handler depends on this check having passed.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is OnFragmentInteractionListener) {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }

        progress = if (requireActivity() is ProgressDisplay) {
            requireActivity() as ProgressDisplay
        } else {
            throw RuntimeException("$context must implement ProgressDisplay")
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Full-screen dialog that reuses the select_user layout with its own title. Its submit button
     * follows the same upload-or-post path as the share sheet's everyone choice.
     */
    private fun showHashtagDialog() {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.select_user)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.findViewById<TextView>(R.id.tv_share_with)!!.text = "Select Hashtag"
        // Closing with the icon or by touching outside posts nothing; only submit goes on to post.
        dialog.findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener { dialog.cancel() }

        dialog.findViewById<RecyclerView>(R.id.recyclerView)!!.layoutManager = LinearLayoutManager(requireContext())

        // A new adapter is made on each open; its rows show the ticks that selectedHashtags keeps.
        hashtagAdapter = HashtagAdapter(requireContext())

        dialog.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter = hashtagAdapter
        // The fragment receives tick changes through onHashtagAdded and onHashtagRemoved.
        hashtagAdapter?.listener = this
        hashtagAdapter?.selected = selectedHashtags

        dialog.findViewById<TextView>(R.id.submit)!!.setOnClickListener { view ->

            if (compressedImagePath.isNullOrEmpty() && compressedVideoPath.isNullOrEmpty()){
                submitPost()
                dialog.cancel()
                return@setOnClickListener
            }
            if (!compressedImagePath.isNullOrEmpty()) {
                progressDialog?.setMessage("Uploading please wait.......")
                progressDialog?.setCancelable(false)
                progressDialog?.show()
                uploadImage(compressedImagePath!!, "image")

            }
            if (!compressedVideoPath.isNullOrEmpty()) {
                progressDialog?.setMessage("Uploading please wait.......")
                progressDialog?.setCancelable(false)
                progressDialog?.show()
                uploadVideo(compressedVideoPath!!, "video")

            }

            dialog.cancel()
        }
    }

    /**
     * Same layout and flow as the hashtag dialog, but its rows are followers from loadFollowers
     * and its picks go to selectedUsers.
     */
    private fun showUserDialog() {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.select_user)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.findViewById<TextView>(R.id.tv_share_with)!!.text = "Select User"
        dialog.findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener { dialog.cancel() }

        dialog.findViewById<RecyclerView>(R.id.recyclerView)!!.layoutManager = LinearLayoutManager(requireContext())
        // A new adapter is made on each open; its rows show the ticks that selectedUsers keeps.
        userAdapter = SelectUserAdapter(requireContext())

        dialog.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter = userAdapter
        // The fragment receives tick changes through onUserSelected and onUserDeselected.
        userAdapter?.listener = this
        userAdapter?.selected = selectedUsers

        dialog.findViewById<TextView>(R.id.submit)!!.setOnClickListener { view ->
            if (compressedImagePath.isNullOrEmpty() && compressedVideoPath.isNullOrEmpty()){
                submitPost()
                dialog.cancel()
                return@setOnClickListener
            }
            if (!compressedImagePath.isNullOrEmpty()) {
                progressDialog?.setMessage("Uploading please wait.......")
                progressDialog?.setCancelable(false)
                progressDialog?.show()
                uploadImage(compressedImagePath!!, "image")

            }
            if (  !compressedVideoPath.isNullOrEmpty()) {
                progressDialog?.setMessage("Uploading please wait.......")
                progressDialog?.setCancelable(false)
                progressDialog?.show()
                uploadVideo(compressedVideoPath!!, "video")

            }

            dialog.cancel()
        }
    }

    /**
     * Asks for storage and camera permissions together through Dexter;
     * CreatePostPermissionListener, given this fragment, handles the result.
     */
    private fun requestMediaPermissions() {
        Dexter.withActivity(requireActivity())
            .withPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
            .withListener(CreatePostPermissionListener(this)).check()
    }

    /**
     * Handles the three picker results by request code, using imagePath, imageBitmap, videoPath
     * and videoThumbnail from MediaPickerFragment. Each accepted pick shows a preview in
     * cv_post_image_bg and starts background compression.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == cameraRequestCode && resultCode == Activity.RESULT_OK && imageBitmap != null && imagePath != null) {
            selectedBitmap = imageBitmap
            // The picked file stands for the post until SiliCompressor returns its compressed copy
            // on a background thread, which takes its place only while that pick still stands (a
            // new pick clears it). The preview below is shown at once from the bitmap.
            compressedImagePath = imagePath
            val picked = imagePath
            doAsync {
                val compressed = SiliCompressor.with(requireContext()).compress(picked, File(storagePath))
                // Example: pick A sets the path to A; if pick B arrives before A's compression
                // ends, the path is B, so A's compressed result is dropped.
                if (compressedImagePath == picked) compressedImagePath = compressed
            }
            requireView().findViewById<CardView>(R.id.cv_post_image_bg).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_post_img).setImageBitmap(selectedBitmap)
        }

        // The gallery branch also needs a returned data Uri.
        if (requestCode == galleryRequestCode && resultCode == Activity.RESULT_OK && data != null && data.data != null && imagePath != null) {
            // Only exceptions raised while setting up the preview and starting the task are caught
            // here; the compression itself runs later on another thread, outside this try.
            try {
                selectedBitmap = imageBitmap
                // This works the same way as the camera branch: compressedImagePath is the picked file until
                // compression completes.
                compressedImagePath = imagePath
                val picked = imagePath
                doAsync {
                    val compressed = SiliCompressor.with(requireContext()).compress(picked, File(storagePath))
                    if (compressedImagePath == picked) compressedImagePath = compressed
                }
                requireView().findViewById<CardView>(R.id.cv_post_image_bg).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_post_img).setImageBitmap(selectedBitmap)
            } catch (e: Exception) {
                ConnectivityHelper.showToast(requireContext(), "Unable to get the file from the given URI.  See error log for details")
                Timber.e("Unable to upload file from the given uri: $e")
                e.printStackTrace()
            }
        }

        if (requestCode == videoRequestCode && resultCode == Activity.RESULT_OK && data != null && videoPath != null) {

            // Size is measured in whole MiB after two integer divisions. A file of just under 51
            // MiB gives 50 and is accepted, while exactly 51 MiB gives 51 and is rejected. A
            // rejected video leaves no media selected, because the pick tap already cleared both
            // paths.
            if ((File(videoPath!!).length() / 1024) / 1024 > 50){
                ConnectivityHelper.showToast(requireContext(), "File size should be less than 50 Mb ")

            }else {
                requireView().findViewById<CardView>(R.id.cv_post_image_bg).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_post_img).setImageBitmap(videoThumbnail)

                // compressedVideoPath is the picked file until compression finishes on the background thread,
                // and the compressed copy takes its place only while that pick still stands.
                compressedVideoPath = videoPath
                val picked = videoPath
                doAsync {
                    // compressVideo is given the folder path as a string, while the image branches
                    // pass a File.
                    val compressed = SiliCompressor.with(requireContext()).compressVideo(picked, storagePath)
                    if (compressedVideoPath == picked) compressedVideoPath = compressed
                }

            }


        }
    }

    /**
     * Sends the file to Cloudinary as a video resource with overwrite on; only onSuccess goes on
     * to submitPost. onStart, onProgress and onReschedule do nothing.
     */
    private fun uploadVideo(filePath: String, mediaType: String) {
        // The image upload sets no resource_type; this one sets it to video.
        MediaManager.get().upload(filePath).option("resource_type", "video").option("overwrite", true)
            .callback(object : UploadCallback {
                override fun onStart(requestId: String) {
                }

                override fun onProgress(requestId: String, bytes: Long, totalBytes: Long) {
                }

                // The dialog is closed before the result is parsed, so it is dismissed even when
                // no "url" key is present. In that case submitPost still runs, and the URL fields
                // keep their earlier values; it posts nothing once the screen is gone.
                override fun onSuccess(requestId: String, resultData: Map<*, *>) {
                    progressDialog?.cancel()
                    Timber.d(requestId)
                    for (e in resultData.entries) {
                       Timber.d("${e.key}", "${e.value}")

                        // Only the first "url" entry is used; the loop stops there. mediaType
                        // chooses which field receives it, so this method can fill
                        // uploadedImageUrl when it is passed "image".
                        when ("${e.key}") {
                            "url" -> {
                                if (mediaType.equals("image", true)) {
                                    uploadedImageUrl = "${e.value}"
                                    Timber.d("-------------------imageUrl------------------${e.value}--------------")
                                } else {
                                    uploadedVideoUrl = "${e.value}"
                                    Timber.d("-------------------videoUrl------------------${e.value}--------------")
                                }
                                break
                            }
                        }
                    }

                    submitPost()

                }

                // On failure, the error description is shown only while the fragment is still
                // attached, and nothing is posted. The paths are kept, so choosing an audience
                // again starts a new upload.
                override fun onError(requestId: String, error: ErrorInfo) {
                    context?.let { ConnectivityHelper.showToast(it, error.description) }
                    progressDialog?.cancel()
                }

                override fun onReschedule(requestId: String, error: ErrorInfo) {
                }

            }).dispatch()
    }

    /**
     * Same flow as uploadVideo without the resource_type option. Its loop stops at the first "url"
     * entry in the same way, and every success calls submitPost, even when no "url" entry is
     * present.
     */
    private fun uploadImage(filePath: String, mediaType: String) {
        MediaManager.get().upload(filePath).option("overwrite", true)
            .callback(object : UploadCallback {
                override fun onStart(requestId: String) {
                }

                override fun onProgress(requestId: String, bytes: Long, totalBytes: Long) {
                }

                override fun onSuccess(requestId: String, resultData: Map<*, *>) {
                    progressDialog?.cancel()
                    Timber.d(requestId)
                    for (e in resultData.entries) {
                       Timber.d("${e.key}", "${e.value}")

                        when ("${e.key}") {
                            "url" -> {
                                if (mediaType.equals("image", true)) {
                                    uploadedImageUrl = "${e.value}"
                                    Timber.d("-------------------imageUrl------------------${e.value}--------------")
                                } else {
                                    uploadedVideoUrl = "${e.value}"
                                    Timber.d("-------------------videoUrl------------------${e.value}--------------")
                                }
                                break
                            }
                        }
                    }

                        submitPost()


                }

                // On failure, the error is shown if the fragment is still attached and the wait
                // dialog closes; nothing is posted.
                override fun onError(requestId: String, error: ErrorInfo) {
                    context?.let { ConnectivityHelper.showToast(it, error.description) }
                    progressDialog?.cancel()
                }

                override fun onReschedule(requestId: String, error: ErrorInfo) {
                }

            }).dispatch()
    }

    /**
     * Called by HashtagAdapter when a row is ticked; add does not check for duplicates.
     */
    override fun onHashtagAdded(hashtags: Hashtags) {
        selectedHashtags.add(hashtags)
    }

    /**
     * remove drops only the first equal element, and does nothing if none is found.
     */
    override fun onHashtagRemoved(hashtags: Hashtags) {
        selectedHashtags.remove(hashtags)
    }

    /**
     * Called by SelectUserAdapter when a row is ticked; add does not check for duplicates.
     */
    override fun onUserSelected(networkUserResponse: NetworkUserResponse) {
        selectedUsers.add(networkUserResponse)
    }

    /**
     * remove drops only the first equal element, and does nothing if none is found.
     */
    override fun onUserDeselected(networkUserResponse: NetworkUserResponse) {
        selectedUsers.remove(networkUserResponse)
    }

    /**
     * Passes the hashtags list of the loaded network user to hashtagAdapter. LOADING shows the
     * progress indicator and ERROR hides it and shows the message.
     */
    private fun handleUserStatus(
        status: Status,
        data: NetworkUserResponse?, message: String?
    ) {
        when (status) {
            Status.LOADING -> showProgress()
            Status.SUCCESS -> {
                progress.hideProgress()
                data?.let {
                    hashtagAdapter?.update(it.hashtags as MutableList<Hashtags>)
                }
            }
            Status.ERROR -> showError(message)
        }
    }

    /**
     * On success with a body, it sets postCreated in preferences and leaves the screen through
     * back navigation. A success with null data only hides the progress indicator.
     */
    private fun handlePostStatus(
        status: Status,
        data: CreatePostResponse?, message: String?
    ) {
        when (status) {
            Status.LOADING -> showProgress()
            Status.SUCCESS -> {
                progress.hideProgress()
                data?.let {
                    preferenceHelper.postCreated = true
                requireActivity().onBackPressed() }
            }
            Status.ERROR -> showError(message)
        }
    }

    /**
     * Passes the follower list to userAdapter, which is null until showUserDialog has run. ERROR
     * hides the progress indicator and shows the message.
     */
    private fun handleFollowStatus(
        status: Status,
        data: List<FollowResponse>?, message: String?
    ) {
        when (status) {
            Status.LOADING -> showProgress()
            Status.SUCCESS -> {
                progress.hideProgress()
                data?.let {
                    userAdapter?.update(it as MutableList<FollowResponse>)
                }
            }
            Status.ERROR -> showError(message)
        }
    }

    private fun showProgress() {
        progress.showProgress()
    }

    /**
     * A null message falls back to the something_went_wrong string.
     */
    private fun showError(message: String?) {
        progress.hideProgress()
        ConnectivityHelper.showToast(requireContext(), message ?: getString(R.string.something_went_wrong))
    }

    /**
     * Marker interface with no members; onAttach only checks that the host context implements it.
     */
    interface OnFragmentInteractionListener
}
