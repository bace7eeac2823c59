/*
 * Loads brands and roles, and submits four kinds of profile through RestApiRepository. Each
 * outcome goes into LiveData as a Resource holding a status, a body and a message. Every request
 * is enqueued; BaseApiCallback splits the result into onSuccess, which carries a success flag, and
 * onError. Only a true flag publishes SUCCESS. With a false flag nothing is published, so
 * observers keep the previous value. All four submit methods write to profileSubmitLiveData, so
 * its observer sees whichever submission answered last.
 */
package app.ui.profile.viewmodel

import app.helpers.Resource
import app.helpers.Status

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.data.remote.BaseApiCallback
import app.data.repository.RestApiRepository

import timber.log.Timber

import org.app.batterydukan.ui.model.AddCompanyProfileRequest
import org.app.batterydukan.ui.model.AddRetailerProfileRequest
import org.app.batterydukan.ui.model.AddServiceCenterRequest
import org.app.batterydukan.ui.model.AddSupplierRequest
import org.app.batterydukan.ui.model.BaseProfileSubmitResponse
import org.app.batterydukan.ui.model.BrandsResponse
import org.app.batterydukan.ui.model.RetailerProfileModel
import org.app.batterydukan.ui.model.RoleListModel

import retrofit2.Response

/**
 * Apart from its LiveData fields, the class keeps no state. Each call starts a new request and
 * leaves earlier ones running.
 */
class CompanyOrBrandViewModel(
    private val repository: RestApiRepository
): ViewModel() {

    /**
     * Its value stays null until the first loadBrands call gets an answer.
     */
    val brandsLiveData = MutableLiveData<Resource<BrandsResponse>>()
    fun loadBrands(accessToken:String) {
        // enqueue returns at once. The callbacks set value rather than calling postValue, so they
        // must run on the main thread.
        repository.getBrands(accessToken).enqueue(object : BaseApiCallback<BrandsResponse>() {

            override fun onSuccess(
                response: Response<BrandsResponse>,
                success: Boolean,
                message: String
            ) {
                // When success is false, nothing is published but the log below still runs, so an
                // observer waiting on brands gets no update.
                if(success){
                    brandsLiveData.value = Resource(Status.SUCCESS,response.body(),message)
                }
                Timber.d("--------------------${response.body()}----------------------")
            }

            override fun onError(success: Boolean, message: String?) {
                // An ERROR resource always has a null body, so observers can only use its message.
                brandsLiveData.value = Resource(Status.ERROR,null,message)
                Timber.d("--------------------$message----------------------")
            }
        })

    }

    // live data to notify role list
    var roleListLiveData = MutableLiveData<Resource<RoleListModel>>()

    // load role list
    fun loadRoles(accessToken:String,typeId:String) {

        // If a second call is made before the first answers, either result may end up last, since
        // both write to roleListLiveData.
        repository.getRoleList(accessToken,typeId).enqueue(object : BaseApiCallback<RoleListModel>(){

            override fun onSuccess(
                response: Response<RoleListModel>,
                success: Boolean,
                message: String
            ) {
                if(success){
                    roleListLiveData.value = Resource(Status.SUCCESS,response.body(),message)
                }
            }

            override fun onError(success: Boolean, message: String?) {
                roleListLiveData.value = Resource(Status.ERROR,null,message)
            }
        })

    }

    // live data for retailer profile
    val retailerProfileLiveData = MutableLiveData<Resource<RetailerProfileModel>>()

    // live data to notify profile submit
    var profileSubmitLiveData = MutableLiveData<Resource<BaseProfileSubmitResponse>>()

    // submit profile
    fun submitRetailerProfile(accessToken:String, addRetailerProfileRequest: AddRetailerProfileRequest) {
        // Only the retailer submit publishes LOADING first. The supplier, company and service
        // center submits go straight to SUCCESS or ERROR, so a progress indicator keyed to LOADING
        // shows only here.
        profileSubmitLiveData.value = Resource(Status.LOADING, null, null)
        repository.addRetailerProfile(accessToken,addRetailerProfileRequest).enqueue(object : BaseApiCallback<BaseProfileSubmitResponse>(){

            override fun onSuccess(
                response: Response<BaseProfileSubmitResponse>,
                success: Boolean,
                message: String
            ) {
                if(success){
                    profileSubmitLiveData.value = Resource(Status.SUCCESS,response.body(),message)
                }
                Timber.d("--------------------${response.body()}----------------------")
            }

            override fun onError(success: Boolean, message: String?) {
                profileSubmitLiveData.value = Resource(Status.ERROR,null,message)
                Timber.d("--------------------$message----------------------")
            }

        })
    }


    /**
     * An observer cannot tell from profileSubmitLiveData which submit produced a result, so it
     * must track which method it called.
     */
    fun submitSupplierProfile(accessToken:String, addSupplierRequest: AddSupplierRequest) {
        repository.addSupplierProfile(accessToken,addSupplierRequest).enqueue(object : BaseApiCallback<BaseProfileSubmitResponse>(){

            override fun onSuccess(
                response: Response<BaseProfileSubmitResponse>,
                success: Boolean,
                message: String
            ) {
                if(success){
                    profileSubmitLiveData.value = Resource(Status.SUCCESS,response.body(),message)
                }
                Timber.d("--------------------${response.body()}----------------------")
            }

            override fun onError(success: Boolean, message: String?) {
                profileSubmitLiveData.value = Resource(Status.ERROR,null,message)
                Timber.d("--------------------$message----------------------")
            }

        })
    }

    fun submitCompanyProfile(accessToken:String, addCompanyProfileRequest: AddCompanyProfileRequest) {
        repository.addCompanyProfile(accessToken,addCompanyProfileRequest).enqueue(object : BaseApiCallback<BaseProfileSubmitResponse>(){

            override fun onSuccess(
                response: Response<BaseProfileSubmitResponse>,
                success: Boolean,
                message: String
            ) {
                if(success){
                    // Retrofit's body() is nullable, so a SUCCESS resource can still hold no data.
                    profileSubmitLiveData.value = Resource(Status.SUCCESS,response.body(),message)
                }
                Timber.d("--------------------${response.body()}----------------------")
            }

            override fun onError(success: Boolean, message: String?) {
                profileSubmitLiveData.value = Resource(Status.ERROR,null,message)
                Timber.d("--------------------$message----------------------")
            }

        })
    }

    fun submitServiceCenterProfile(accessToken:String, addServiceCenterRequest: AddServiceCenterRequest) {
        // The request object is sent as given; no field is checked here first.
        repository.addServiceCenterProfile(accessToken,addServiceCenterRequest).enqueue(object : BaseApiCallback<BaseProfileSubmitResponse>(){

            override fun onSuccess(
                response: Response<BaseProfileSubmitResponse>,
                success: Boolean,
                message: String
            ) {
                if(success){
                    profileSubmitLiveData.value = Resource(Status.SUCCESS,response.body(),message)
                }
                Timber.d("--------------------${response.body()}----------------------")
            }

            override fun onError(success: Boolean, message: String?) {
                // message is nullable, so an ERROR resource may carry no text to show.
                profileSubmitLiveData.value = Resource(Status.ERROR,null,message)
                Timber.d("--------------------$message----------------------")
            }

        })
    }
}
