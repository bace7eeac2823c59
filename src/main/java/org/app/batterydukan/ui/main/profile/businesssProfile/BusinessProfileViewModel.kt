/*
 * Runs the business profile network calls through the repository and publishes each outcome as a
 * Resource on its own LiveData, so the screen observes state instead of handling callbacks. Each
 * method enqueues a call with a BaseApiCallback. A success with a true flag posts SUCCESS with the
 * response body and message, and onError posts ERROR with no data. The four submit methods all
 * post into one shared LiveData, so an observer cannot tell which kind of profile a result belongs
 * to. preferenceHelper must be assigned before loadBusinessProfile runs.
 */
package org.app.batterydukan.ui.main.profile.businesssProfile

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.remote.BaseApiCallback
import app.data.repository.RestApiRepository
import app.helpers.Resource
import app.helpers.Status
import app.preferences.PreferenceHelper
import org.app.batterydukan.ui.model.AddCompanyProfileRequest
import org.app.batterydukan.ui.model.AddRetailerProfileRequest
import org.app.batterydukan.ui.model.AddServiceCenterRequest
import org.app.batterydukan.ui.model.AddSupplierRequest
import org.app.batterydukan.ui.model.BaseProfileSubmitResponse
import org.app.batterydukan.ui.model.BrandsResponse
import org.app.batterydukan.ui.model.BusinessProfileResponse
import org.app.batterydukan.ui.model.CompanyProfileResponse
import org.app.batterydukan.ui.model.RetailerProfileResponse
import org.app.batterydukan.ui.model.RoleListModel
import org.app.batterydukan.ui.model.ServiceCenterProfileResponse
import org.app.batterydukan.ui.model.SupplierProfileResponse
import retrofit2.Response
import timber.log.Timber

/**
 * Its state lives only in the LiveData fields below, which outlast configuration changes along
 * with the ViewModel. It declares no lifecycle callbacks of its own.
 */
class BusinessProfileViewModel(val remoteRepository : RestApiRepository) : ViewModel(), LifecycleObserver {

    /**
     * Reading this before it is assigned, as loadBusinessProfile does, throws
     * UninitializedPropertyAccessException. Nothing in this class assigns it.
     */
    lateinit var preferenceHelper: PreferenceHelper

    /**
     * Each LiveData holds the latest Resource for one request. Values arrive through postValue,
     * which may be called from a background thread and delivers on the main thread, keeping only
     * the last value posted before delivery.
     */
    val businessProfileLiveData : MutableLiveData<Resource<BusinessProfileResponse>> = MutableLiveData<Resource<BusinessProfileResponse>>()
    val companyProfileLiveData : MutableLiveData<Resource<CompanyProfileResponse>> = MutableLiveData<Resource<CompanyProfileResponse>>()
    val serviceCenterProfileLiveData : MutableLiveData<Resource<ServiceCenterProfileResponse>> = MutableLiveData<Resource<ServiceCenterProfileResponse>>()
    val supplierProfileLiveData : MutableLiveData<Resource<SupplierProfileResponse>> = MutableLiveData<Resource<SupplierProfileResponse>>()
    val retailerProfileLiveData : MutableLiveData<Resource<RetailerProfileResponse>> = MutableLiveData<Resource<RetailerProfileResponse>>()
    /**
     * Declared var, unlike most of the others. Assigning a new instance leaves observers attached
     * to the old one, so they would stop receiving results.
     */
    var roleListLiveData : MutableLiveData<Resource<RoleListModel>> = MutableLiveData<Resource<RoleListModel>>()
    /**
     * All four submit methods post here, so when submissions overlap, the callback that finishes
     * last decides what observers see.
     */
    var profileSubmitLiveData : MutableLiveData<Resource<BaseProfileSubmitResponse>> = MutableLiveData<Resource<BaseProfileSubmitResponse>>()
    val brandsLiveData : MutableLiveData<Resource<BrandsResponse>> = MutableLiveData<Resource<BrandsResponse>>()

    /**
     * Posts no LOADING state, so observers see only the final SUCCESS or ERROR.
     */
    fun loadRoleList(accessToken : String, typeId : String){
        remoteRepository.getRoleList(accessToken,typeId).enqueue(object : BaseApiCallback<RoleListModel>(){
            override fun onSuccess(response: Response<RoleListModel>, success: Boolean, message: String) {
                // A false flag posts nothing, so the LiveData keeps its previous value.
                if(success){
                    roleListLiveData.postValue(
                        Resource(
                            Status.SUCCESS, response.body(),
                            message
                        )
                    )
                }
            }
            override fun onError(success: Boolean, message: String?) {
                roleListLiveData.postValue(
                    Resource(
                        Status.ERROR, null,
                        message
                    )
                )
            }
        })
    }

    fun loadBusinessProfile(){
        // LOADING is posted before the request is enqueued. Because postValue keeps only the
        // latest pending value, a very fast response can replace it before observers see it.
        businessProfileLiveData.postValue(Resource(Status.LOADING,null,null))
        // Both preference values are force-unwrapped. A null token or user id throws
        // NullPointerException here, before any request is sent, and the LOADING just posted
        // remains.
        remoteRepository.getBussinessProfile( preferenceHelper.accessToken!!,preferenceHelper.userId!!).enqueue(object : BaseApiCallback<BusinessProfileResponse>(){
            override fun onSuccess(response: Response<BusinessProfileResponse>, success: Boolean, message: String) {
                // When the flag is false nothing is posted, so observers stay on LOADING.
                if(success){
                    businessProfileLiveData.postValue(
                        Resource(
                            Status.SUCCESS, response.body(),
                            message
                        )
                    )
                }
            }
            override fun onError(success: Boolean, message: String?) {
                businessProfileLiveData.postValue(
                    Resource(
                        Status.ERROR, null,
                        message
                    )
                )
            }
        })
    }

    /**
     * This is the only submit method that posts LOADING first. The supplier, company and service
     * center variants go straight to the request.
     */
    fun submitRetailerProfile(accessToken : String, request: AddRetailerProfileRequest){
        profileSubmitLiveData.postValue(Resource(Status.LOADING,null,null))
        remoteRepository.addRetailerProfile(accessToken,request).enqueue(object : BaseApiCallback<BaseProfileSubmitResponse>(){
            override fun onSuccess(
                response: Response<BaseProfileSubmitResponse>,
                success: Boolean,
                message: String
            ) {
                if (success) {
                    profileSubmitLiveData.postValue(Resource(Status.SUCCESS,response.body(),message))
                }
                // Logs the body at debug level through Timber, whether or not the flag was true.
                Timber.d("--------------------" + response.body() + "----------------------")
            }

            override fun onError(success: Boolean, message: String?) {
                // ERROR carries only the message, and its data slot is null.
                profileSubmitLiveData.postValue(Resource(Status.ERROR,null,message))
                Timber.d("--------------------" + message + "----------------------")
            }
        })
    }

    /**
     * Same flow as submitRetailerProfile but without the LOADING post. The shared LiveData keeps
     * whatever an earlier submission left until this one completes.
     */
    fun submitSupplierProfile(accessToken : String, request: AddSupplierRequest){
        remoteRepository.addSupplierProfile(accessToken,request).enqueue(object : BaseApiCallback<BaseProfileSubmitResponse>(){
            override fun onSuccess(
                response: Response<BaseProfileSubmitResponse>,
                success: Boolean,
                message: String
            ) {
                if (success) {
                    profileSubmitLiveData.postValue(
                        Resource(
                            Status.SUCCESS,
                            response.body(),
                            message
                        )
                    )
                }
                Timber.d("--------------------" + response.body() + "----------------------")
            }
            override fun onError(success: Boolean, message: String?) {
                profileSubmitLiveData.postValue(Resource(Status.ERROR,null,message))
                Timber.d("--------------------" + message + "----------------------")
            }
        })
    }

    /**
     * Same callback shape as the supplier submit; only the repository endpoint and the request
     * type differ.
     */
    fun submitCompanyProfile(accessToken : String, request: AddCompanyProfileRequest){
        remoteRepository.addCompanyProfile(accessToken,request).enqueue(object : BaseApiCallback<BaseProfileSubmitResponse>(){
            override fun onSuccess(
                response: Response<BaseProfileSubmitResponse>,
                success: Boolean,
                message: String
            ) {
                if (success) {
                    profileSubmitLiveData.postValue(
                        Resource(
                            Status.SUCCESS,
                            response.body(),
                            message
                        )
                    )
                }
                Timber.d("--------------------" + response.body() + "----------------------")
            }
            override fun onError(success: Boolean, message: String?) {
                profileSubmitLiveData.postValue(Resource(Status.ERROR,null,message))
                Timber.d("--------------------" + message + "----------------------")
            }
        })
    }

    /**
     * Same callback shape again, for the service center endpoint, also without a LOADING post.
     */
    fun submitServiceCenterProfile(accessToken : String, request: AddServiceCenterRequest){
        remoteRepository.addServiceCenterProfile(accessToken,request).enqueue(object : BaseApiCallback<BaseProfileSubmitResponse>(){
            override fun onSuccess(
                response: Response<BaseProfileSubmitResponse>,
                success: Boolean,
                message: String
            ) {
                if (success) {
                    profileSubmitLiveData.postValue(
                        Resource(
                            Status.SUCCESS,
                            response.body(),
                            message
                        )
                    )
                }
                Timber.d("--------------------" + response.body() + "----------------------")
            }
            override fun onError(success: Boolean, message: String?) {
                profileSubmitLiveData.postValue(Resource(Status.ERROR,null,message))
                Timber.d("--------------------" + message + "----------------------")
            }
        })
    }

    /**
     * Like loadRoleList, this posts no LOADING and ignores a false flag, logging the body either
     * way.
     */
    fun loadBrands(accessToken: String) {
        remoteRepository.getBrands(accessToken).enqueue(object : BaseApiCallback<BrandsResponse>(){
            override fun onSuccess(response: Response<BrandsResponse>, success: Boolean, message: String) {
                if (success) {
                    brandsLiveData.postValue(
                        Resource(
                            Status.SUCCESS,
                            response.body(),
                            message
                        )
                    )
                }
                Timber.d("--------------------" + response.body() + "----------------------")
            }

            override fun onError(success: Boolean, message: String?) {
                brandsLiveData.postValue(Resource(Status.ERROR,null,message))
                Timber.d("--------------------" + message + "----------------------")
            }

        })
    }
}
