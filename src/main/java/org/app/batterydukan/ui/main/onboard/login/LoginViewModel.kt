/*
 * Sends the registration and the network subscription calls for the login screen. register first
 * posts LOADING into registerResult, then SUCCESS with the body or ERROR with the message, which
 * LoginFragment observes and renders. subscribeToNetwork fires the subscription, and
 * SubscribeCallback only logs its outcome.
 */
package org.app.batterydukan.ui.main.onboard.login

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.data.remote.BaseApiCallback
import app.data.repository.RestApiRepository
import org.app.batterydukan.ui.model.LoginResponse
import org.app.batterydukan.ui.model.MyNetworkSubscriptionResponse
import org.app.batterydukan.ui.model.RegisterRequest
import org.app.batterydukan.ui.model.RegisterResponse
import app.helpers.Resource
import app.helpers.Status
import retrofit2.Response
import timber.log.Timber

class LoginViewModel(private val remoteRepository: RestApiRepository) : ViewModel(), LifecycleObserver {

    val loginResult = MutableLiveData<Resource<LoginResponse>>()
    val registerResult = MutableLiveData<Resource<RegisterResponse>>()
    fun register(registerRequest: RegisterRequest) {
        // Posted before the call. Since postValue keeps only the latest pending value, a fast
        // response can replace it before observers see it.
        registerResult.postValue(Resource(Status.LOADING, null, null))
        remoteRepository.restApiDataSource.apiService.registerMobileUser(registerRequest)
            .enqueue(object : BaseApiCallback<RegisterResponse>() {
                // Only a successful result is posted, and its body is passed through as is,
                // possibly null.
                override fun onSuccess(response: Response<RegisterResponse>, isSuccess: Boolean, message: String) {
                    if (isSuccess) {
                        registerResult.postValue(Resource(Status.SUCCESS, response.body(), message))
                        Timber.d("RegisterUserWithEmailSuccess  :  -----------" + response.body() + "-------------")
                    }
                }

                override fun onError(isSuccess: Boolean, message: String?) {
                    registerResult.postValue(Resource(Status.ERROR, null, message))
                    Timber.d("RegisterUserWithEmailFailure  :  -----------$message-------------")
                }

            })
    }

    /**
     * Holds no reference to the view model, so subscription outcomes reach only the log.
     */
    class SubscribeCallback : BaseApiCallback<MyNetworkSubscriptionResponse>() {
        override fun onSuccess(response: Response<MyNetworkSubscriptionResponse>, isSuccess: Boolean, message: String) {
            if (isSuccess)
                Timber.d("SubscribeToMyNetworkSuccess  :  -----------" + response.body() + "-------------")
        }

        override fun onError(isSuccess: Boolean, message: String?) {
            Timber.d("SubscribeToMyNetworkFailure  :  -----------$message-------------")
        }

    }

    fun subscribeToNetwork(token: String, subscribeMap: Map<String, String>) {
        // The token goes to the repository as given; LoginFragment passes the stored access token.
        remoteRepository.subscribeToMyNetwork(token, subscribeMap).enqueue(SubscribeCallback())
    }

}
