/*
 * Runs two authenticated remote calls for the filtered-product screens and publishes each result
 * as a Resource on its own LiveData. Each call first sets LOADING, then enqueues the request
 * through RestApiRepository. The callback later replaces LOADING with SUCCESS carrying the
 * response body, or with ERROR carrying the message. Both calls read the access token from
 * preferenceHelper, so it must be assigned before either one runs.
 */
package org.app.batterydukan.ui.main.product.productResultByFilter

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.remote.BaseApiCallback
import app.data.repository.RestApiRepository
import app.helpers.Resource
import app.helpers.Status
import app.preferences.PreferenceHelper
import org.app.batterydukan.ui.model.FilterRequest
import org.app.batterydukan.ui.model.ProductResultResponse
import org.app.batterydukan.ui.model.SelectFilterTypeResponse
import retrofit2.Response

class ProductSearchResultViewModel(
    private val remoteRepository: RestApiRepository
) : ViewModel(), LifecycleObserver
{
     // Each searchProducts call moves this from LOADING to SUCCESS for a successful response, or
     // to ERROR when the callback reports a failure.
     val searchResultLiveData: MutableLiveData<Resource<ProductResultResponse>> =
        MutableLiveData()
    val filterTypeLiveData: MutableLiveData<Resource<SelectFilterTypeResponse>> =
        MutableLiveData()

    // As a lateinit property, reading it before it is assigned throws
    // UninitializedPropertyAccessException, so searchProducts and loadFilterTypes both depend on
    // it being set first.
    lateinit var preferenceHelper: PreferenceHelper

    fun searchProducts(filterRequest: FilterRequest,page: Int, size: Int) {

        // Assigning value rather than calling postValue means this method must be called from the
        // main thread. It also gives observers a LOADING state with null data before the request
        // goes out.
        searchResultLiveData.value = Resource(Status.LOADING, null, null)
        remoteRepository.getProductSearchResult(preferenceHelper.getAccessToken(),
            filterRequest,true,true,true,true,true,true,true,true,
            true,true,page,size)
            .enqueue(object : BaseApiCallback<ProductResultResponse>() {

                override fun onSuccess(
                    response: Response<ProductResultResponse>,
                    isSuccessful: Boolean,
                    message: String
                ) {
                    if (isSuccessful) {

                        // response.body() can still be null here, so observers must null-check
                        // data.
                        searchResultLiveData.value = (
                                Resource(Status.SUCCESS, response.body(), message)
                                )
                    }
                }

                // message may be null and is passed through unchanged as the Resource message.
                override fun onError(isSuccess: Boolean, message: String?) {
                    searchResultLiveData.value = Resource(Status.ERROR, null, message)
                }
            })

    }

    fun loadFilterTypes(productType: String)
    {
        // Same LOADING-first sequence as searchProducts, on its own LiveData, so filter types and
        // search results never overwrite each other.
        filterTypeLiveData.value = Resource(Status.LOADING, null, null)
        remoteRepository.getFilterType(
            preferenceHelper.getAccessToken(),true,true,
            true,true,true,true,true,true,true,productType
        ).enqueue(object : BaseApiCallback<SelectFilterTypeResponse>() {
            override fun onSuccess(
                    response: Response<SelectFilterTypeResponse>,
                    success: Boolean,
                    message: String
            ) {
                if (success) {
                    filterTypeLiveData.value = Resource(Status.SUCCESS, response.body(), message)
                }
            }

            override fun onError(isSuccess: Boolean, errorMessage: String?) {
                filterTypeLiveData.value =
                    Resource(Status.ERROR, null, errorMessage)
            }
        })
    }

}
