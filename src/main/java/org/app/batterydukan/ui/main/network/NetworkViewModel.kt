/*
 * Exposes the app's network calls (suggestions, followers, followings, network users, follow,
 * unfollow) to the UI as LiveData streams of Resource values. Each public method posts LOADING to
 * its own stream, reads the access token from preferenceHelper, and enqueues a Retrofit call
 * through RestApiRepository. That call's BaseApiCallback later posts SUCCESS with the response
 * body, or ERROR with a message, onto the same stream. preferenceHelper must be assigned before
 * any method runs, and because calls complete asynchronously, results arrive in callback order
 * rather than call order.
 */
package org.app.batterydukan.ui.main.network

import app.data.remote.BaseApiCallback
import app.data.repository.RestApiRepository
import app.helpers.Resource
import app.helpers.Status
import app.preferences.PreferenceHelper
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import timber.log.Timber
import org.app.batterydukan.ui.model.BaseResponse
import org.app.batterydukan.ui.model.FollowRequestModel
import org.app.batterydukan.ui.model.FollowResponse
import org.app.batterydukan.ui.model.NetworkUserResponse
import org.app.batterydukan.ui.model.SuggestionResponse
import retrofit2.Response

/**
 * The LiveData fields are the only state kept here; calling a method again just posts new values
 * over the previous ones on the same stream.
 */
class NetworkViewModel(private val remoteRepository: RestApiRepository) : ViewModel(), LifecycleObserver {

    /**
     * Assigned from outside after construction; calling any request method before that throws
     * UninitializedPropertyAccessException, and a stored null token or userId fails the !! checks
     * with a NullPointerException before the request is enqueued.
     */
    lateinit var preferenceHelper: PreferenceHelper

    /**
     * One stream per request type.
     */
    val suggestions = MutableLiveData<Resource<SuggestionResponse>>()
    /**
     * Receives the single NetworkUserResponse produced by loadNetworkUsers.
     */
    val networkUsers = MutableLiveData<Resource<NetworkUserResponse>>()
    val follow = MutableLiveData<Resource<FollowResponse>>()
    /**
     * followers and followings share an element type but are filled by different endpoints, so a
     * screen must observe the stream that matches the method it called.
     */
    val followers = MutableLiveData<Resource<List<FollowResponse>>>()
    val followings = MutableLiveData<Resource<List<FollowResponse>>>()
    /**
     * Filled only by unfollowUser, whose endpoint answers with a generic BaseResponse rather than
     * a FollowResponse.
     */
    val baseResponse = MutableLiveData<Resource<BaseResponse>>()

    /**
     * page and pageSize go to the repository unchanged, with no range check here.
     */
    fun loadSuggestions(page: Int, pageSize: Int) {
        // LOADING, with null data and message, lets observers show progress; postValue hands
        // values to the main thread, so if a later post arrives before delivery, observers may see
        // only the later value.
        suggestions.postValue(Resource(Status.LOADING, null, null))
        val token = preferenceHelper.accessToken!!
        // enqueue runs the request off the calling thread, so this method returns at once and
        // results arrive only through the callback below.
        remoteRepository.getSuggestions(token, page, pageSize)
            .enqueue(object : BaseApiCallback<SuggestionResponse>() {
                override fun onSuccess(
                    response: Response<SuggestionResponse>,
                    success: Boolean,
                    message: String
                ) {
                    // SUCCESS is posted only when BaseApiCallback reports success, carrying the
                    // body together with the message it supplies.
                    if (success) {
                        suggestions.postValue(
                            Resource(
                                Status.SUCCESS,
                                response.body(),
                                message
                            )
                        )
                    }
                }

                // The error path posts no data, only the message, which may be null.
                override fun onError(success: Boolean, message: String?) {
                    suggestions.postValue(
                        Resource(
                            Status.ERROR,
                            null,
                            message
                        )
                    )
                }

            })
    }


    /**
     * The user whose followers are loaded comes from the stored userId rather than a parameter, so
     * this always targets the signed-in account.
     */
    fun loadFollowers() {
        followers.postValue(Resource(Status.LOADING, null, null))
        val token = preferenceHelper.accessToken!!
        // Besides the token, this request also requires a stored userId.
        val userId = preferenceHelper.userId!!
        remoteRepository.getFollowers(token, userId)
            .enqueue(object : BaseApiCallback<List<FollowResponse>>() {
                override fun onSuccess(
                    response: Response<List<FollowResponse>>,
                    success: Boolean,
                    message: String
                ) {
                    if (success) {
                        followers.postValue(
                            Resource(
                                Status.SUCCESS,
                                response.body(),
                                message
                            )
                        )
                        // Logs the whole body through its toString at debug level after the
                        // SUCCESS value is queued.
                        Timber.d("GetFollowersSuccess  :  -----------" + response.body() + "-------------")
                    }
                }

                override fun onError(success: Boolean, message: String?) {
                    followers.postValue(
                        Resource(
                            Status.ERROR,
                            null,
                            message
                        )
                    )
                    Timber.d("GetFollowersFailure  :  -----------" + message + "-------------")
                }

            })
    }

    /**
     * Follows the same flow as loadFollowers, including the stored userId, but posts to
     * followings.
     */
    fun loadFollowings() {
        followings.postValue(Resource(Status.LOADING, null, null))
        val token = preferenceHelper.accessToken!!
        val userId = preferenceHelper.userId!!
        remoteRepository.getFollowings(token, userId)
            .enqueue(object : BaseApiCallback<List<FollowResponse>>() {
                override fun onSuccess(
                    response: Response<List<FollowResponse>>,
                    success: Boolean,
                    message: String
                ) {
                    if (success) {
                        followings.postValue(
                            Resource(
                                Status.SUCCESS,
                                response.body(),
                                message
                            )
                        )
                    }
                }

                override fun onError(success: Boolean, message: String?) {
                    followings.postValue(
                        Resource(
                            Status.ERROR,
                            null,
                            message
                        )
                    )
                    Timber.d("GetFollowersFailure  :  -----------" + message + "-------------")
                }

            })
    }

    /**
     * Takes no paging arguments; the whole NetworkUserResponse from one call is posted.
     */
    fun loadNetworkUsers() {
        networkUsers.postValue(Resource(Status.LOADING, null, null))
        val token = preferenceHelper.accessToken!!
        remoteRepository.getNetworkUsers(token)
            .enqueue(object : BaseApiCallback<NetworkUserResponse>() {
                override fun onSuccess(
                    response: Response<NetworkUserResponse>,
                    success: Boolean,
                    message: String
                ) {
                    if (success) {
                        networkUsers.postValue(
                            Resource(
                                Status.SUCCESS,
                                response.body(),
                                message
                            )
                        )
                    }
                }

                override fun onError(success: Boolean, message: String?) {
                    networkUsers.postValue(
                        Resource(
                            Status.ERROR,
                            null,
                            message
                        )
                    )
                }

            })
    }

    /**
     * Sends the FollowRequestModel as given and posts the returned FollowResponse to follow.
     */
    fun followUser(followRequestModel: FollowRequestModel) {
        follow.postValue(Resource(Status.LOADING, null, null))
        val token = preferenceHelper.accessToken!!
        remoteRepository.followUser(token, followRequestModel)
            .enqueue(object : BaseApiCallback<FollowResponse>() {
                override fun onSuccess(
                    response: Response<FollowResponse>,
                    success: Boolean,
                    message: String
                ) {
                    if (success) {
                        follow.postValue(
                            Resource(
                                Status.SUCCESS,
                                response.body(),
                                message
                            )
                        )
                    }
                }

                override fun onError(success: Boolean, message: String?) {
                    follow.postValue(
                        Resource(
                            Status.ERROR,
                            null,
                            message
                        )
                    )
                }

            })
    }

    /**
     * Unlike followUser, the target here is a userId string and the result goes to baseResponse,
     * so a follow and an unfollow in flight at once report on separate streams.
     */
    fun unfollowUser(userId: String) {
        baseResponse.postValue(Resource(Status.LOADING, null, null))
        val token = preferenceHelper.accessToken!!
        remoteRepository.unFollowUser(token, userId)
            .enqueue(object : BaseApiCallback<BaseResponse>() {
                override fun onSuccess(
                    response: Response<BaseResponse>,
                    success: Boolean,
                    message: String
                ) {
                    if (success) {
                        baseResponse.postValue(
                            Resource(
                                Status.SUCCESS,
                                response.body(),
                                message
                            )
                        )
                    }
                }

                override fun onError(success: Boolean, message: String?) {
                    baseResponse.postValue(
                        Resource(
                            Status.ERROR,
                            null,
                            message
                        )
                    )
                }

            })
    }

}
