/*
 * Fetches a user's posts, profile, personalized products, product search results and a
 * force-update check from remoteRepository, and publishes each result into its own LiveData field
 * for screens to observe. Each call enqueues an asynchronous request, and its BaseApiCallback
 * posts SUCCESS with the response body or ERROR with the message. The load and search methods post
 * LOADING before they enqueue; submitDeviceInfo does not, so forceUpdate only receives SUCCESS or
 * ERROR. Every method except submitDeviceInfo reads the access token from preferenceHelper, so
 * that field must be assigned before they run.
 */
package org.app.batterydukan.ui.main.home

import app.data.remote.BaseApiCallback
import app.data.repository.RestApiRepository
import app.helpers.Resource
import app.helpers.Status
import app.preferences.PreferenceHelper
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import timber.log.Timber
import org.app.batterydukan.ui.model.CreatePostResponse
import org.app.batterydukan.ui.model.ForceUpdateResponse
import org.app.batterydukan.ui.model.GroupIdList
import org.app.batterydukan.ui.model.ProductResultResponse
import org.app.batterydukan.ui.model.ProductType
import org.app.batterydukan.ui.model.SearchProductRequest
import org.app.batterydukan.ui.model.UserPersonalizeResponse
import org.app.batterydukan.ui.model.UserProfileResponse
import retrofit2.Response

/**
 * Each public MutableLiveData holds the latest Resource for one request; screens observe it and see LOADING,
 * then SUCCESS or ERROR.
 */
class HomeViewModel(private val remoteRepository: RestApiRepository) : ViewModel(), LifecycleObserver {

    /**
     * Must be assigned before loadUserPosts, loadUserProfile, loadUserPersonalizeProducts or
     * searchProducts is called; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var preferenceHelper: PreferenceHelper

    /**
     * These fields are written with postValue, which may be called from any thread and delivers on
     * the main thread; if several posts arrive before delivery, observers see only the last one,
     * so a fast LOADING then SUCCESS may show as SUCCESS alone.
     */
    val userProfile: MutableLiveData<Resource<UserProfileResponse>> = MutableLiveData()
    val userPersonalize: MutableLiveData<Resource<UserPersonalizeResponse>> = MutableLiveData()
    val forceUpdate: MutableLiveData<Resource<ForceUpdateResponse>> = MutableLiveData()
    val productResult: MutableLiveData<Resource<ProductResultResponse>> = MutableLiveData()
    val productTypes: MutableLiveData<List<ProductType>> = MutableLiveData()
    val userPosts: MutableLiveData<Resource<List<CreatePostResponse>>> = MutableLiveData()


    fun loadUserPosts(
        page: Int,
        pageSize: Int

    ) {
        // LOADING carries neither data nor message, so observers should treat it as a state flag
        // only.
        userPosts.postValue(Resource(Status.LOADING, null, null))
        // The !! throws a NullPointerException when no token is stored, and this happens before
        // any request is sent.
        val token = preferenceHelper.accessToken!!
        // Each call replaces the value in userPosts rather than appending to it, so a screen that
        // pages through posts has to merge page 1, page 2 and later pages itself.
        remoteRepository.getPosts(token, page, pageSize)
            .enqueue(object : BaseApiCallback<List<CreatePostResponse>>() {
                override fun onSuccess(
                    response: Response<List<CreatePostResponse>>,
                    isSuccess: Boolean,
                    message: String
                ) {
                    // response.body() is Retrofit's parsed body and can be null, so observers
                    // should allow a SUCCESS whose data is null.
                    if (isSuccess) {
                        userPosts.postValue(Resource(Status.SUCCESS, response.body(), message))
                        Timber.d("GetUserPostSuccess  :  -----------${response.body()}-------------")
                    }
                }

                // ERROR sets data to null, so an observer that still needs the previous list must
                // keep its own copy.
                override fun onError(isSuccess: Boolean, message: String) {
                    userPosts.postValue(Resource(Status.ERROR, null, message))
                    Timber.d("GetUserPostFailure  :  -----------$message-------------")

                }

            });

    }

    /**
     * Sends no token and posts no LOADING state; the outcome appears only in forceUpdate.
     */
    fun submitDeviceInfo() {
        remoteRepository.getForceUpdate(true)
            .enqueue(object : BaseApiCallback<ForceUpdateResponse>() {
                override fun onSuccess(
                    response: Response<ForceUpdateResponse>,
                    isSuccess: Boolean,
                    message: String
                ) {
                    if (isSuccess) {
                        forceUpdate.postValue(Resource(Status.SUCCESS, response.body(), message))
                        Timber.i(
                            """----------------device data submitted successfully -------------${response.body()}----------------"""
                        )
                    }
                }

                override fun onError(isSuccess: Boolean, message: String) {
                    forceUpdate.postValue(Resource(Status.ERROR, null, message))
                    Timber.i(
                        """----------------Error in submitting device info -------------$message----------------"""
                    )
                }

            });
    }

    fun loadUserProfile() {
        userProfile.postValue(Resource(Status.LOADING, null, null))
        // Both the token and the userId must be stored; if either is null, its !! throws before
        // the request is made.
        val token = preferenceHelper.accessToken!!
        val userId = preferenceHelper.userId!!
        remoteRepository.getUserProfile(
            token,
            userId,
            "",
            true,
            true,
            true,
            true,
            false
        ).enqueue(object : BaseApiCallback<UserProfileResponse>() {
            override fun onSuccess(
                response: Response<UserProfileResponse>,
                isSuccess: Boolean,
                message: String
            ) {
                if (isSuccess) {
                    userProfile.postValue(Resource(Status.SUCCESS, response.body(), message))
                }
            }

            override fun onError(isSuccess: Boolean, message: String) {
                userProfile.postValue(Resource(Status.ERROR, null, message))
            }

        });
    }

    /**
     * Here the token is passed without !!, so a null token reaches the repository call instead of
     * throwing in this method.
     */
    fun loadUserPersonalizeProducts(
        groupIdList: GroupIdList
    ) {
        userPersonalize.postValue(Resource(Status.LOADING, null, null))
        val token = preferenceHelper.accessToken
        remoteRepository.getUserPersonalizeProduct(
            token,
            true,
            true,
            true,
            groupIdList
        )
            .enqueue(object : BaseApiCallback<UserPersonalizeResponse>() {
                override fun onSuccess(
                    response: Response<UserPersonalizeResponse>,
                    isSuccess: Boolean,
                    message: String
                ) {
                    if (isSuccess) {
                        userPersonalize.postValue(Resource(Status.SUCCESS, response.body(), message))
                    }
                }

                override fun onError(isSuccess: Boolean, message: String) {
                    userPersonalize.postValue(Resource(Status.ERROR, null, message))
                }

            });
    }


    fun searchProducts(
        page: Int,
        pageSize: Int,
        searchProductRequest: SearchProductRequest
    ) {
        productResult.postValue(Resource(Status.LOADING, null, null))
        // A missing token throws here, after LOADING has already been posted to productResult.
        val token = preferenceHelper.accessToken!!

        // The repository takes pageSize before page, the reverse of this method's own parameters;
        // for example, searchProducts(2, 20, request) sends pageSize 20 and page 2, so this order
        // must follow the repository signature.
        remoteRepository.searchProduct(token,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            pageSize,
            page,
            true,
            searchProductRequest
        )
            .enqueue(object : BaseApiCallback<ProductResultResponse>() {
                override fun onSuccess(
                    response: Response<ProductResultResponse>,
                    isSuccess: Boolean,
                    message: String
                ) {
                    if (isSuccess) {
                        productResult.postValue(Resource(Status.SUCCESS, response.body(), message))
                    }
                }

                // ERROR replaces any earlier results with null data, so observers lose the
                // previous list.
                override fun onError(isSuccess: Boolean, message: String) {
                    productResult.postValue(Resource(Status.ERROR, null, message))
                }

            });
    }
}
