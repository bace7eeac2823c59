/*
 * Fetches the list of user types and submits the chosen one for onboarding, exposing each call's
 * state as a Resource in its own MutableLiveData. Each method posts LOADING and then enqueues the
 * request on the repository's apiService. The BaseApiCallback later posts SUCCESS with the body
 * and message, or ERROR with the error text.
 */
package org.app.batterydukan.ui.main.onboard.businessType

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.remote.BaseApiCallback
import app.data.repository.RestApiRepository
import app.helpers.Resource
import app.helpers.Status
import org.app.batterydukan.ui.model.OnBoardUserAddResponse
import org.app.batterydukan.ui.model.UserTypeRequest
import org.app.batterydukan.ui.model.UserTypesResponse
import retrofit2.Response
import timber.log.Timber

class BusinessTypeViewModel(private val remoteRepository: RestApiRepository) : ViewModel(), LifecycleObserver {



    /**
     * Carries the state of fetchUserTypes; a SUCCESS holds response.body(), which Retrofit may
     * return as null.
     */
    val userTypesLiveData: MutableLiveData<Resource<UserTypesResponse>> = MutableLiveData()

    val onBoardUserLiveData: MutableLiveData<Resource<OnBoardUserAddResponse>> = MutableLiveData()



    fun submitUserType(accessToken: String?, request: UserTypeRequest) {
        // postValue defers delivery to the main thread. If the reply lands before that dispatch,
        // observers may see only the later SUCCESS or ERROR and never this LOADING.
        onBoardUserLiveData.postValue(Resource(Status.LOADING, null, null))
        remoteRepository.restApiDataSource.apiService.onBoardUserWithAddress(accessToken, request).enqueue(
            object : BaseApiCallback<OnBoardUserAddResponse>() {

                override fun onSuccess(
                    response: Response<OnBoardUserAddResponse>,
                    isSuccess: Boolean,
                    message: String
                ) {
                    // When isSuccess is false nothing is posted, so onBoardUserLiveData stays at
                    // LOADING for that reply.
                    if (isSuccess) {
                        onBoardUserLiveData.postValue(Resource(Status.SUCCESS, response.body(), message))

                    }

                    Timber.d("-----------------" + response.body() + "---------------------------")
                }

                // Any failure posts ERROR with a null body and the error text, which may itself be
                // null.
                override fun onError(isSuccess: Boolean, error: String?) {
                    onBoardUserLiveData.postValue(Resource(Status.ERROR, null, error))
                    Timber.d("---------------------" + error + "----------------------------")
                }
            }
        )
    }

    fun fetchUserTypes() {
        userTypesLiveData.postValue(Resource(Status.LOADING, null, null))
        remoteRepository.restApiDataSource.apiService.getUserTypes().enqueue(
            object : BaseApiCallback<UserTypesResponse>() {

                override fun onSuccess(
                    response: Response<UserTypesResponse>,
                    isSuccess: Boolean,
                    message: String
                ) {
                    // Same rule as in submitUserType: a reply with isSuccess false posts nothing
                    // and leaves LOADING in place.
                    if (isSuccess) {
                        userTypesLiveData.postValue(Resource(Status.SUCCESS, response.body(), message))
                        Timber.d("GetUserBusinessTypeSuccess  :  -----------" + response.body() + "-------------")
                    }
                }

                // isSuccess is ignored, so every failure becomes an ERROR with a null body.
                override fun onError(isSuccess: Boolean, error: String?) {
                    userTypesLiveData.postValue(Resource(Status.ERROR, null, error))
                    Timber.d("GetUserBusinessTypeFailure  :  -----------" + error + "-------------")
                }
            }
        )
    }


}
