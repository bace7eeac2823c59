/*
 * Runs the onboarding network calls (OTP request and verification, login, FCM token update and
 * network subscription) and publishes each result through its own LiveData. Each publishing method
 * first sets a LOADING resource and enqueues the call asynchronously. The callback then replaces
 * it with SUCCESS plus body and message, or ERROR plus message. Values are assigned directly
 * rather than posted, so these methods are meant to be called on the main thread. The subscription
 * call publishes nothing and only logs its outcome.
 */
package app.ui.onboard.setup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.remote.BaseApiCallback
import app.data.repository.RestApiRepository
import app.helpers.Resource
import app.helpers.Status
import org.app.batterydukan.ui.model.BaseResponse
import org.app.batterydukan.ui.model.FcmTokenUpdate
import org.app.batterydukan.ui.model.LoginRequest
import org.app.batterydukan.ui.model.LoginResponse
import org.app.batterydukan.ui.model.MyNetworkSubscriptionResponse
import org.app.batterydukan.ui.model.OTPRequest
import org.app.batterydukan.ui.model.RegisterResponse
import org.app.batterydukan.ui.model.RequestOtpModel
import org.app.batterydukan.ui.model.VerifyOTPRequest
import org.app.batterydukan.ui.model.VerifyOTPResponse
import retrofit2.Response
import timber.log.Timber

class AuthViewModel(val remoteRepository: RestApiRepository): ViewModel() {

    /**
     * One LiveData per call, reused across calls, so a repeated request overwrites the previous
     * result for every observer.
     */
    val verifyOtpResult: MutableLiveData<Resource<VerifyOTPResponse>> = MutableLiveData<Resource<VerifyOTPResponse>>()
    val registerResult: MutableLiveData<Resource<RegisterResponse>> = MutableLiveData<Resource<RegisterResponse>>()
    val loginResult: MutableLiveData<Resource<LoginResponse>> = MutableLiveData<Resource<LoginResponse>>()
    val fcmTokenResult: MutableLiveData<Resource<BaseResponse>> = MutableLiveData<Resource<BaseResponse>>()
    val requestOtpResult: MutableLiveData<Resource<RequestOtpModel>> = MutableLiveData<Resource<RequestOtpModel>>()

    fun verifyOtp(verifyOTPRequest: VerifyOTPRequest) {
        // LOADING is set synchronously before enqueueing, so observers can show progress before
        // any response arrives.
        verifyOtpResult.value = Resource(Status.LOADING, null, null)
        remoteRepository.restApiDataSource.apiService.verifyOTP(verifyOTPRequest).enqueue(object : BaseApiCallback<VerifyOTPResponse>() {
            override fun onSuccess(response: Response<VerifyOTPResponse>, isSuccess: Boolean, message: String) {
                // When isSuccess is false this branch posts nothing, so the value stays LOADING
                // unless onError also runs.
                if (isSuccess) {
                    verifyOtpResult.value = Resource(Status.SUCCESS, response.body(), message)
                    Timber.d("VerifyOTPSuccess  :  -----------" + response.body() + "-------------")
                }
            }

            // Failure carries no data; msg may be null, which the log prints as the text null.
            override fun onError(isSuccess: Boolean, msg: String?) {
                verifyOtpResult.value = Resource(Status.ERROR, null, msg)
                Timber.d("VerifyOTPFailure  :  -----------" + msg.toString() + "-------------")
            }
        })
    }

    /**
     * isResend is forwarded to the API call together with the request; the result flow matches
     * verifyOtp.
     */
    fun requestOtp(isResend: Boolean, otpRequest: OTPRequest) {
        requestOtpResult.value = Resource(Status.LOADING, null, null)
        remoteRepository.restApiDataSource.apiService.requestOtp(isResend, otpRequest).enqueue(object : BaseApiCallback<RequestOtpModel>() {
            override fun onSuccess(response: Response<RequestOtpModel>, isSuccess: Boolean, message: String) {
                if (isSuccess) {
                    requestOtpResult.value = Resource(Status.SUCCESS, response.body(), message)
                    Timber.d("RequestOTPResponseSuccess" + "  :  -----------" + response.body() + "-------------")
                }
            }

            override fun onError(isSuccess: Boolean, msg: String?) {
                requestOtpResult.value = Resource(Status.ERROR, null, msg)
                Timber.d("RequestOTPResponseFailure" + "  :  -----------" + msg.toString() + "-------------")
            }
        })
    }
    /**
     * Same LOADING, then SUCCESS or ERROR sequence as verifyOtp, published on loginResult.
     */
    fun verifyLogin(loginRequest: LoginRequest) {
        loginResult.value = Resource(Status.LOADING, null, null)
        remoteRepository.restApiDataSource.apiService.verifyLogin(loginRequest).enqueue(object : BaseApiCallback<LoginResponse>() {
            override fun onSuccess(response: Response<LoginResponse>, isSuccess: Boolean, message: String) {
                if (isSuccess) {
                    loginResult.value = Resource(Status.SUCCESS, response.body(), message)
                    Timber.d("VerifyLoginSuccess  :  -----------" + response.body() + "-------------")
                }
            }

            override fun onError(isSuccess: Boolean, msg: String?) {
                loginResult.value = Resource(Status.ERROR, null, msg)
                Timber.d("VerifyLoginFailure  :  -----------" + msg.toString() + "-------------")
            }
        })
    }
    /**
     * authHeader may be null and is forwarded unchanged to the API call.
     */
    fun updateFcmToken(authHeader: String?, fcmTokenUpdate: FcmTokenUpdate) {
        fcmTokenResult.value = Resource(Status.LOADING, null, null)
        remoteRepository.restApiDataSource.apiService.updateFcmToken(authHeader, fcmTokenUpdate).enqueue(object : BaseApiCallback<BaseResponse>() {
            override fun onSuccess(response: Response<BaseResponse>, isSuccess: Boolean, message: String) {
                if (isSuccess) {
                    fcmTokenResult.value = Resource(Status.SUCCESS, response.body(), message)
                    Timber.d("UpdateFcmTokenSuccess  :  -----------" + response.body() + "-------------")
                }
            }

            override fun onError(isSuccess: Boolean, msg: String?) {
                fcmTokenResult.value = Resource(Status.ERROR, null, msg)
                Timber.d("UpdateFcmTokenFailure  :  -----------$msg-------------")
            }
        })
    }

    /**
     * Nested class with no reference to the view model, so the subscription outcome is only logged
     * and reaches no observer.
     */
    class SubscribeCallback : BaseApiCallback<MyNetworkSubscriptionResponse>() {
        override fun onSuccess(response: Response<MyNetworkSubscriptionResponse>, isSuccess: Boolean, message: String) {
            if (isSuccess) {
                // response.body() may be null; Kotlin's toString on a null value yields the text
                // null rather than throwing.
                Timber.d("SubscribeToMyNetworkSuccess" + "  :  -----------" + response.body().toString() + "-------------")
            }
        }

        override fun onError(isSuccess: Boolean, msg: String?) {
            Timber.d("SubscribeToMyNetworkFailure  :  -----------$msg-------------")
        }
    }

    /**
     * Goes through the repository rather than apiService, sets no LOADING state, and gives callers
     * no way to learn the outcome.
     */
    fun subscribeToMyNetwork(token: String, subscribeMap: Map<String, String>) {
        remoteRepository.subscribeToMyNetwork(token, subscribeMap).enqueue(SubscribeCallback())
    }


}
