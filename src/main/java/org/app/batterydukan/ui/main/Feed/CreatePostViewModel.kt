/*
 * Sends feed requests through the repository and reports each outcome into its own MutableLiveData
 * as a Resource with status LOADING, SUCCESS or ERROR: creating posts, followers, network users,
 * paged posts, likes and comments. Every request method reads the access token from
 * preferenceHelper, enqueues a Retrofit call and lets an anonymous BaseApiCallback post the
 * result. Callers observe the LiveData returned by the getters rather than a return value, so a
 * result arrives asynchronously on the main thread. Some calls go straight to
 * restApiDataSource.apiService, while followers and network users go through repository methods.
 */
package org.app.batterydukan.ui.main.Feed

import app.data.repository.RestApiRepository
import app.helpers.Resource
import app.helpers.Status
import app.preferences.PreferenceHelper
import app.data.remote.BaseApiCallback
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import timber.log.Timber
import org.app.batterydukan.ui.model.CommentRequest
import org.app.batterydukan.ui.model.CreatePostRequest
import org.app.batterydukan.ui.model.CreatePostResponse
import org.app.batterydukan.ui.model.FollowResponse
import org.app.batterydukan.ui.model.NetworkUserResponse
import retrofit2.Response

class CreatePostViewModel @Inject constructor(private val remoteRepository: RestApiRepository) :
    ViewModel(), LifecycleObserver {

    /**
     * createPost writes here: LOADING first, then SUCCESS with the response body or ERROR with the
     * message.
     */
    private val createPostLiveData = MutableLiveData<Resource<CreatePostResponse>>()

    /**
     * Each getter hands out the same mutable instance the callbacks write to; an observer attached
     * later still receives the latest stored value.
     */
    fun getCreatePostLiveData(): MutableLiveData<Resource<CreatePostResponse>> {
        return createPostLiveData
    }

    /**
     * likePost writes here without a LOADING step, so observers see only SUCCESS or ERROR.
     */
    private val postLikeLiveData = MutableLiveData<Resource<CreatePostResponse>>()

    fun getPostLikeLiveData(): MutableLiveData<Resource<CreatePostResponse>> {
        return postLikeLiveData
    }

    private val followersLiveData = MutableLiveData<Resource<List<FollowResponse>>>()

    fun getFollowersResponseLiveData(): MutableLiveData<Resource<List<FollowResponse>>> {
        return followersLiveData
    }

    /**
     * loadUserPosts stores only the page most recently fetched; earlier pages are replaced, not
     * appended.
     */
    private val userPostsLiveData = MutableLiveData<Resource<List<CreatePostResponse>>>()

    fun getUserPostResponseLiveData(): MutableLiveData<Resource<List<CreatePostResponse>>> {
        return userPostsLiveData
    }

    /**
     * loadNetworkUser also posts no LOADING value before its request.
     */
    private val networkUserLiveData = MutableLiveData<Resource<NetworkUserResponse>>()

    fun getNetworkUserLiveData(): MutableLiveData<Resource<NetworkUserResponse>> {
        return networkUserLiveData
    }

    /**
     * Holds the latest page of comments from loadComments, while commentLiveData holds the single
     * result of postComment.
     */
    private val commentsLiveData = MutableLiveData<Resource<List<CommentRequest>>>()

    fun getCommentsLiveData(): MutableLiveData<Resource<List<CommentRequest>>> {
        return commentsLiveData
    }

    private val commentLiveData = MutableLiveData<Resource<CommentRequest>>()

    fun getCommentLiveData(): MutableLiveData<Resource<CommentRequest>> {
        return commentLiveData
    }

    /**
     * Filled by member injection after the constructor runs, so no request method may be called
     * from the constructor; each one throws if the field is still unset.
     */
    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    /**
     * A null access token makes the !! below throw before any request is sent, after LOADING has
     * already been posted.
     */
    fun createPost(createPostRequest: CreatePostRequest) {
        // postValue hands the value to the main thread; if SUCCESS is posted before LOADING is
        // delivered, only SUCCESS reaches observers.
        createPostLiveData.postValue(Resource(Status.LOADING, null, null))
        val token = preferenceHelper.getAccessToken()!!
        remoteRepository.restApiDataSource.apiService.createPost(
            token, createPostRequest
        ).enqueue(object : BaseApiCallback<CreatePostResponse>() {
            // When isSuccess is false nothing is posted, so the last value observers saw remains
            // LOADING.
            override fun onSuccess(
                response: Response<CreatePostResponse>,
                isSuccess: Boolean,
                message: String
            ) {
                if (isSuccess) {
                    createPostLiveData.postValue(
                        Resource(
                            Status.SUCCESS, response.body(),
                            message
                        )
                    )
                    Timber.d("CreatePostResponse  :  -----------${response.body()}-------------")
                }
            }

            // The message may be null, so observers must handle an ERROR Resource without text.
            override fun onError(isSuccess: Boolean, message: String?) {
                createPostLiveData.postValue(Resource(Status.ERROR, null, message))
                Timber.d("CreatePostResponseFailure  :  -----------$message-------------")
            }
        })
    }

    /**
     * Needs both a stored access token and a stored user id; either being null throws at its !!.
     */
    fun loadFollowers() {
        followersLiveData.postValue(Resource(Status.LOADING, null, null))
        val token = preferenceHelper.getAccessToken()!!
        val userId = preferenceHelper.getUserId()!!
        remoteRepository.getFollowers(
            token, userId
        ).enqueue(object : BaseApiCallback<List<FollowResponse>>() {
            override fun onSuccess(
                response: Response<List<FollowResponse>>,
                isSuccess: Boolean,
                message: String
            ) {
                if (isSuccess) {
                    followersLiveData.postValue(
                        Resource(
                            Status.SUCCESS, response.body(),
                            message
                        )
                    )
                    Timber.d("GetFollowersSuccess  :  -----------${response.body()}-------------")
                }
            }

            override fun onError(isSuccess: Boolean, message: String?) {
                followersLiveData.postValue(Resource(Status.ERROR, null, message))
                Timber.d("GetFollowersFailure  :  -----------$message-------------")
            }
        })
    }

    /**
     * Unlike the other loaders, this does not post LOADING, so observers keep whatever value they
     * held until the result arrives.
     */
    fun loadNetworkUser() {
        val token = preferenceHelper.getAccessToken()!!
        remoteRepository.getNetworkUsers(
            token
        ).enqueue(object : BaseApiCallback<NetworkUserResponse>() {
            override fun onSuccess(
                response: Response<NetworkUserResponse>,
                isSuccess: Boolean,
                message: String
            ) {
                if (isSuccess) {
                    networkUserLiveData.postValue(
                        Resource(
                            Status.SUCCESS, response.body(),
                            message
                        )
                    )
                }
            }

            override fun onError(isSuccess: Boolean, message: String?) {
                networkUserLiveData.postValue(Resource(Status.ERROR, null, message))
            }
        })
    }


    /**
     * pageNo and pageSize are passed to the server unchanged; for example, page 2 with size 10
     * asks for that one page, and the observer must keep earlier pages itself.
     */
    fun loadUserPosts(pageNo: Int, pageSize: Int) {
        userPostsLiveData.postValue(Resource(Status.LOADING, null, null))
        val token = preferenceHelper.getAccessToken()!!
        remoteRepository.restApiDataSource.apiService.getPost(
            token,
            pageNo,
            pageSize
        ).enqueue(object : BaseApiCallback<List<CreatePostResponse>>() {
            override fun onSuccess(
                response: Response<List<CreatePostResponse>>,
                isSuccess: Boolean,
                message: String
            ) {
                if (isSuccess) {
                    userPostsLiveData.postValue(
                        Resource(
                            Status.SUCCESS, response.body(),
                            message
                        )
                    )
                    Timber.d("GetUserPostSuccess  :  -----------${response.body()}-------------")
                }
            }

            override fun onError(isSuccess: Boolean, message: String?) {
                userPostsLiveData.postValue(Resource(Status.ERROR, null, message))
                Timber.d("GetUserPostFailure  :  -----------$message-------------")
            }
        })
    }

    /**
     * Results go to postLikeLiveData; a failed like posts ERROR there, and an unsuccessful
     * onSuccess posts nothing.
     */
    fun likePost(postId: Long) {
        val token = preferenceHelper.getAccessToken()!!
        remoteRepository.restApiDataSource.apiService.sendPostLike(
            token,
            postId
        ).enqueue(object : BaseApiCallback<CreatePostResponse>() {
            override fun onSuccess(
                response: Response<CreatePostResponse>,
                isSuccess: Boolean,
                message: String
            ) {
                if (isSuccess) {
                    postLikeLiveData.postValue(
                        Resource(
                            Status.SUCCESS, response.body(),
                            message
                        )
                    )
                    Timber.d("CreatePostResponse  :  -----------${response.body()}-------------")
                }
            }

            override fun onError(isSuccess: Boolean, message: String?) {
                postLikeLiveData.postValue(Resource(Status.ERROR, null, message))
                Timber.d("CreatePostResponseFailure  :  -----------$message-------------")
            }
        })
    }


    /**
     * Each call overwrites commentsLiveData with one page for the given post, so a fast second
     * call can hide the first call's result.
     */
    fun loadComments(postId: Long, pageNo: Int) {
        commentsLiveData.postValue(Resource(Status.LOADING, null, null))
        val token = preferenceHelper.getAccessToken()!!
        remoteRepository.restApiDataSource.apiService.getComments(
            token,
            postId,
            pageNo
        ).enqueue(object : BaseApiCallback<List<CommentRequest>>() {
            override fun onSuccess(
                response: Response<List<CommentRequest>>,
                isSuccess: Boolean,
                message: String
            ) {
                if (isSuccess) {
                    commentsLiveData.postValue(
                        Resource(
                            Status.SUCCESS, response.body(),
                            message
                        )
                    )
                    Timber.d("CreatePostResponse  :  -----------${response.body()}-------------")
                }
            }

            override fun onError(isSuccess: Boolean, message: String?) {
                commentsLiveData.postValue(Resource(Status.ERROR, null, message))
                Timber.d("CreatePostResponseFailure  :  -----------$message-------------")
            }
        })
    }

    /**
     * The server's reply is read as a CommentRequest and stored in commentLiveData; a null body
     * still posts SUCCESS with null data.
     */
    fun postComment(commentRequest: CommentRequest) {
        commentLiveData.postValue(Resource(Status.LOADING, null, null))
        val token = preferenceHelper.getAccessToken()!!
        remoteRepository.restApiDataSource.apiService.commentPost(
            token, commentRequest
        ).enqueue(object : BaseApiCallback<CommentRequest>() {
            override fun onSuccess(
                response: Response<CommentRequest>,
                isSuccess: Boolean,
                message: String
            ) {
                if (isSuccess) {
                    commentLiveData.postValue(
                        Resource(
                            Status.SUCCESS, response.body(),
                            message
                        )
                    )
                    Timber.d("CreatePostResponse  :  -----------${response.body()}-------------")
                }
            }

            // As in the other callbacks, ERROR carries no data, only the message.
            override fun onError(isSuccess: Boolean, message: String?) {
                commentLiveData.postValue(Resource(Status.ERROR, null, message))
                Timber.d("CreatePostResponseFailure  :  -----------$message-------------")
            }
        })
    }
}
