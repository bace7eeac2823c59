/*
 * Loads a user's posts, a user's profile and the likes on one post from the REST API, and
 * publishes each result through its own LiveData as a Resource that goes from LOADING to SUCCESS
 * or ERROR. Each load method posts LOADING first, reads the access token from preferenceHelper,
 * then enqueues an asynchronous call whose BaseApiCallback posts the outcome. preferenceHelper
 * must be assigned before any load method is called. postValue is used so callbacks can deliver
 * from any thread.
 */
package org.app.batterydukan.ui.main.profile.postProfile

import app.data.remote.BaseApiCallback
import app.data.repository.RestApiRepository
import app.helpers.Resource
import app.helpers.Status
import app.preferences.PreferenceHelper

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import org.app.batterydukan.ui.model.CreatePostResponse
import org.app.batterydukan.ui.model.UserPostResponse
import org.app.batterydukan.ui.model.UserProfileResponse

import retrofit2.Response

class PostProfileViewModel(private val remoteRepository: RestApiRepository) : ViewModel(), LifecycleObserver {

    // Supplies the access token sent with every request
    lateinit var preferenceHelper: PreferenceHelper
    /**
     * Each request type has its own LiveData, so loading one kind of data leaves the others' state
     * untouched.
     */
    val userPostsLiveData = MutableLiveData<Resource<UserPostResponse>>()
    val userProfileLiveData = MutableLiveData<Resource<UserProfileResponse>>()

    val postLikesLiveData = MutableLiveData<Resource<List<CreatePostResponse>>>()

    fun loadUserPosts(userId : String) {
        userPostsLiveData.postValue(Resource(Status.LOADING, null, null))
        // The non-null assertion throws NullPointerException when no token is stored, so a login
        // token must exist before loading.
        val token = preferenceHelper.accessToken!!
        remoteRepository.restApiDataSource.apiService.getUserPosts(token, userId).enqueue(object : BaseApiCallback<UserPostResponse>() {
            override fun onSuccess(response: Response<UserPostResponse>, isSuccess: Boolean, message: String) {
                // Retrofit's body() can be null, so observers may receive SUCCESS with no data.
                userPostsLiveData.postValue(Resource(Status.SUCCESS, response.body(), null))
            }
            override fun onError(isSuccess: Boolean, message: String) {
                userPostsLiveData.postValue(Resource(Status.ERROR, null, message))
            }
        })
    }

    fun loadUserProfile(userId : String) {
        userProfileLiveData.postValue(Resource(Status.LOADING, null, null))
        val token = preferenceHelper.accessToken!!
        // Unlike the other two loads, this one goes through the repository method rather than the
        // API service directly.
        remoteRepository.getUserProfile(
            token,
            userId,
            "",
            true,
            true,
            true,
            true,
            true
        ).enqueue(object: BaseApiCallback<UserProfileResponse>(){
                override fun onSuccess(
                    response: Response<UserProfileResponse>,
                    isSuccess: Boolean,
                    message: String
                ) {
                    // When isSuccess is false nothing is posted, so observers keep the LOADING
                    // state.
                    if(isSuccess){
                        userProfileLiveData.postValue(Resource(Status.SUCCESS, response.body(), message))
                    }
                }

                override fun onError(isSuccess: Boolean, message: String) {
                    userProfileLiveData.postValue(Resource(Status.ERROR, null, message))
                }

            })
    }

    fun loadPostLikes(postId : Long) {
        postLikesLiveData.postValue(Resource(Status.LOADING, null, null))
        val token = preferenceHelper.accessToken!!
        remoteRepository.restApiDataSource.apiService.getPostLikes(token, postId).enqueue(object : BaseApiCallback<List<CreatePostResponse>>() {
            override fun onSuccess(response: Response<List<CreatePostResponse>>, isSuccess: Boolean, message: String) {
                // The list of likes arrives as CreatePostResponse items.
                postLikesLiveData.postValue(Resource(Status.SUCCESS, response.body(), null))
            }
            override fun onError(isSuccess: Boolean, message: String) {
                postLikesLiveData.postValue(Resource(Status.ERROR, null, message))
            }
        })
    }

}
