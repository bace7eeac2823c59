/*
 * Runs the profile screen's network calls and reports each one through its own LiveData as a
 * Resource that goes LOADING, then SUCCESS or ERROR. Each public method reads the token from
 * preferenceHelper, builds a call on remoteRepository and enqueues it. Three of them share load,
 * while the pincode lookup has its own callback because it picks one entry out of a list answer.
 */
package org.app.batterydukan.ui.main.profile.userProfile

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.remote.BaseApiCallback
import app.data.repository.RestApiRepository
import app.helpers.Resource
import app.helpers.Status
import app.preferences.PreferenceHelper
import org.app.batterydukan.ui.model.BaseResponse
import org.app.batterydukan.ui.model.PostalCodeResponse
import org.app.batterydukan.ui.model.UpdateUserDetail
import org.app.batterydukan.ui.model.UserAddressRequest
import org.app.batterydukan.ui.model.UserProfileResponse
import retrofit2.Call
import retrofit2.Response

/**
 * The signed-in user's own profile: reads it, saves the basic details and the address, and looks
 * an address up from a pincode. ProfileViewModel_Factory sets preferenceHelper.
 */
class ProfileViewModel(val remoteRepository: RestApiRepository) : ViewModel(), LifecycleObserver {

    /**
     * lateinit: it must be assigned before any fetch or update runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferenceHelper: PreferenceHelper

    /**
     * Each request kind has its own LiveData, so a profile load and an address save in flight
     * together don't overwrite each other's state.
     */
    val profileResult: MutableLiveData<Resource<UserProfileResponse>> = MutableLiveData()
    val updateResult: MutableLiveData<Resource<BaseResponse>> = MutableLiveData()
    val addressResult: MutableLiveData<Resource<BaseResponse>> = MutableLiveData()
    val postalCodeResult: MutableLiveData<Resource<PostalCodeResponse>> = MutableLiveData()

    /**
     * Loads the user's profile; withPosts also asks for the user's posts.
     */
    fun fetchProfile(withPosts: Boolean) {
        // Only withPosts varies between calls; the empty string and the other flags are always
        // passed the same.
        load(
            profileResult,
            remoteRepository.getUserProfile(
                preferenceHelper.accessToken, preferenceHelper.userId, "",
                true, true, true, withPosts, true
            )
        )
    }

    fun updateUserDetail(userDetail: UpdateUserDetail) {
        load(updateResult, remoteRepository.updateUserDetail(preferenceHelper.accessToken, userDetail))
    }

    fun updateAddress(addressRequest: UserAddressRequest) {
        load(addressResult, remoteRepository.updateAddress(preferenceHelper.accessToken, addressRequest))
    }

    /**
     * Posts the first answer for the pincode; an empty answer, or one with no post office, is an
     * error with that answer's message.
     */
    fun fetchAddressFromPincode(pincode: String) {
        postalCodeResult.postValue(Resource(Status.LOADING, null, null))
        remoteRepository.getPostalCode(pincode).enqueue(object : BaseApiCallback<List<PostalCodeResponse>>() {
            override fun onSuccess(response: Response<List<PostalCodeResponse>>, isSuccess: Boolean, message: String) {
                val first = response.body()?.firstOrNull()
                if (first != null && !first.postOffice.isNullOrEmpty()) {
                    postalCodeResult.postValue(Resource(Status.SUCCESS, first, message))
                } else {
                    // Example: an empty list for 411001 gives first = null, so the message is "No
                    // address found for 411001"; a first entry without post offices gives its own
                    // Message instead, unless that is null.
                    postalCodeResult.postValue(Resource(Status.ERROR, null, first?.Message ?: "No address found for $pincode"))
                }
            }

            override fun onError(isSuccess: Boolean, message: String?) {
                postalCodeResult.postValue(Resource(Status.ERROR, null, message))
            }
        })
    }

    /**
     * Posts LOADING, then either the body with the callback's message or null data with a message
     * that may itself be null. postValue hands values to the main thread, so callbacks may run on
     * any thread; two values posted before it runs reach observers as only the later one.
     */
    private fun <T> load(liveData: MutableLiveData<Resource<T>>, call: Call<T>) {
        liveData.postValue(Resource(Status.LOADING, null, null))
        call.enqueue(object : BaseApiCallback<T>() {
            override fun onSuccess(response: Response<T>, isSuccess: Boolean, message: String) {
                liveData.postValue(Resource(Status.SUCCESS, response.body(), message))
            }

            override fun onError(isSuccess: Boolean, message: String?) {
                liveData.postValue(Resource(Status.ERROR, null, message))
            }
        })
    }
}
