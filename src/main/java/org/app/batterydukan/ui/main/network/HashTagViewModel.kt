/*
 * Runs hashtag and network-user requests against the repository, and each request writes LOADING,
 * then SUCCESS or ERROR, into its own LiveData. Because each request has its own LiveData,
 * observers of one request never see results from another. Every method reads the access token
 * from preferenceHelper, which must be assigned before any call. The LiveData values are set
 * directly, and the lifecycle library allows that only on the main thread.
 */
package org.app.batterydukan.ui.main.network

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.remote.BaseApiCallback
import app.data.repository.RestApiRepository
import app.helpers.Resource
import app.helpers.Status
import app.preferences.PreferenceHelper
import org.app.batterydukan.ui.model.BaseResponse
import org.app.batterydukan.ui.model.HashtagFollowResponse
import org.app.batterydukan.ui.model.Hashtags
import org.app.batterydukan.ui.model.NetworkUserResponse
import retrofit2.Response
import timber.log.Timber

class HashTagViewModel internal constructor(private val remoteRepository: RestApiRepository) : ViewModel(),
    LifecycleObserver {
    lateinit var preferenceHelper: PreferenceHelper
    val hashtagsLiveData = MutableLiveData<Resource<List<Hashtags>>>()
    val networkUserLiveData = MutableLiveData<Resource<NetworkUserResponse>>()
    /**
     * Follow and unfollow results are kept in separate LiveData, so an observer can tell which
     * action finished.
     */
    val followLiveData = MutableLiveData<Resource<HashtagFollowResponse>>()
    val unFollowLiveData = MutableLiveData<Resource<BaseResponse>>()

    /**
     * page and limit go to the repository unchanged; paging rules are not checked here.
     */
    fun loadHashTagSuggestions(page: Int, limit: Int) {
        hashtagsLiveData.value = Resource(Status.LOADING, null, null)
        val token = preferenceHelper.getAccessToken()!!
        remoteRepository.getHashTagSuggestion(token, page, limit, object : BaseApiCallback<List<Hashtags>>() {
            override fun onSuccess(response: Response<List<Hashtags>>, isSuccess: Boolean, message: String) {
                // A response with isSuccess false publishes nothing, leaving observers at LOADING.
                if (isSuccess) {
                    hashtagsLiveData.value = Resource(Status.SUCCESS, response.body(), message)
                    // Writes the whole response body to the debug log.
                    Timber.d("GetHashTagSuggestionSuccess  :  -----------${response.body()}-------------")
                }
            }

            override fun onError(isSuccess: Boolean, message: String) {
                hashtagsLiveData.value = Resource(Status.ERROR, null, message)
                Timber.d("GetHashTagSuggestionFailure  :  -----------${message}-------------")

            }
        })
    }

    /**
     * If this is called again before the first response returns, LOADING is set again and the
     * value ends as whichever response arrives last.
     */
    fun unFollowHashTag(hashTagId: String) {
        unFollowLiveData.value = Resource(Status.LOADING, null, null)
        val token = preferenceHelper.getAccessToken()!!
        remoteRepository.unFollowHashtag(token, hashTagId, object : BaseApiCallback<BaseResponse>() {
            override fun onSuccess(response: Response<BaseResponse>, isSuccess: Boolean, message: String) {
                if (isSuccess)
                    unFollowLiveData.value = Resource(Status.SUCCESS, response.body(), message)
            }

            override fun onError(isSuccess: Boolean, message: String) {
                unFollowLiveData.value = Resource(Status.ERROR, null, message)
            }
        })
    }

    fun loadNetworkUsers(){
        networkUserLiveData.value = Resource(Status.LOADING, null, null)
        val token = preferenceHelper.getAccessToken()!!
        // Unlike the other calls, the repository returns a call object here and this method
        // enqueues it itself, so the request runs asynchronously.
        remoteRepository.getNetworkUsers(token).enqueue(object : BaseApiCallback<NetworkUserResponse>() {
            override fun onSuccess(response: Response<NetworkUserResponse>, isSuccess: Boolean, message: String) {
                if (isSuccess)
                    networkUserLiveData.value = Resource(Status.SUCCESS, response.body(), message)
            }

            override fun onError(isSuccess: Boolean, message: String) {
                networkUserLiveData.value = Resource(Status.ERROR, null, message)
            }
        })
    }

    fun followHashTag(hashTagId: String) {
        followLiveData.value = Resource(Status.LOADING, null, null)
        val token = preferenceHelper.getAccessToken()!!
        // The callback is the same shape as in unFollowHashTag, but it publishes a
        // HashtagFollowResponse rather than a BaseResponse.
        remoteRepository.followHashtag(token, hashTagId, object : BaseApiCallback<HashtagFollowResponse>() {
            override fun onSuccess(response: Response<HashtagFollowResponse>, isSuccess: Boolean, message: String) {
                if (isSuccess)
                    followLiveData.value = Resource(Status.SUCCESS, response.body(), message)
            }

            override fun onError(isSuccess: Boolean, message: String) {
                followLiveData.value = Resource(Status.ERROR, null, message)
            }
        })
    }

}
