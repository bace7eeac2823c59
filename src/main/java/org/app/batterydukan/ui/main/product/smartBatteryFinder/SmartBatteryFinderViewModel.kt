/*
 * Fetches product brands, product models, OEMs, filter types and entity types over the network,
 * and exposes each result through its own LiveData as a Resource with LOADING, SUCCESS or ERROR
 * status. Every load method takes the same path: it posts LOADING, reads the access token from
 * preferenceHelper, and enqueues an asynchronous call. The BaseApiCallback then posts SUCCESS with
 * the response body, or ERROR with the message. preferenceHelper is lateinit and must be assigned
 * before any load method runs. The loads share no state beyond that field, and a later call on the
 * same holder replaces what its observers see.
 */
package org.app.batterydukan.ui.main.product.smartBatteryFinder

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import app.data.remote.BaseApiCallback
import app.data.repository.RestApiRepository
import app.helpers.Resource
import app.helpers.Status
import app.preferences.PreferenceHelper
import androidx.lifecycle.MutableLiveData
import org.app.batterydukan.ui.model.EntityTypeResponse
import org.app.batterydukan.ui.model.OEMRequest
import org.app.batterydukan.ui.model.OemResponse
import org.app.batterydukan.ui.model.ProductBrandsResponse
import org.app.batterydukan.ui.model.ProductModelResponse
import org.app.batterydukan.ui.model.SelectFilterTypeResponse
import retrofit2.Response

class SmartBatteryFinderViewModel(val remoteRepository: RestApiRepository) : ViewModel(),
    LifecycleObserver {
    /**
     * Each holder has no value until its load method first posts, so observers receive nothing
     * before that.
     */
    val productBrands = MutableLiveData<Resource<ProductBrandsResponse>>()
    val productModels = MutableLiveData<Resource<ProductModelResponse>>()
    val oems = MutableLiveData<Resource<OemResponse>>()
    val oemFilters = MutableLiveData<Resource<OemResponse>>()
    val selectFilterTypes = MutableLiveData<Resource<SelectFilterTypeResponse>>()
    val entityTypes = MutableLiveData<Resource<EntityTypeResponse>>()



    /**
     * This must be assigned from outside before any load method is called; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var preferenceHelper: PreferenceHelper
    fun loadProductBrands(type: String?) {
        // postValue lets this run off the main thread, but values posted in quick succession can
        // be merged, so an observer may see SUCCESS without ever seeing this LOADING.
        productBrands.postValue(Resource(Status.LOADING, null, null))


        // The token is passed as it stands and may be null here, unlike in loadEntityTypes and
        // loadOems, which apply !! to it.
        val accessToken = preferenceHelper.accessToken
        remoteRepository.restApiDataSource.apiService.getProductBrands(accessToken, true, type)
            .enqueue(object : BaseApiCallback<ProductBrandsResponse>() {
                override fun onSuccess(
                    response: Response<ProductBrandsResponse>,
                    success: Boolean,
                    message: String
                ) {
                    // When the callback reports success as false, nothing is posted, so
                    // productBrands keeps the LOADING value set above.
                    if (success) {
                        // Retrofit's body() can still be null, so observers should check the data
                        // even when the status is SUCCESS.
                        productBrands.postValue( Resource(Status.SUCCESS, response.body(), message))

                    }
                }

                // The message may be null, so an ERROR can carry no text; data is always null on
                // this path.
                override fun onError(isSuccess: Boolean, message: String?) {
                    productBrands.postValue( Resource(Status.ERROR, null, message))

                }
            })
    }

    fun loadSelectFilterTypes(filterType: String?) {
        selectFilterTypes.postValue(Resource(Status.LOADING, null, null))


        val accessToken = preferenceHelper.accessToken
        // The nine true flags between the token and filterType are positional, so their order must
        // match getFilterType's parameter list.
        remoteRepository.getFilterType(
            accessToken,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,filterType).enqueue(object : BaseApiCallback<SelectFilterTypeResponse>() {
            override fun onSuccess(
                response: Response<SelectFilterTypeResponse>,
                success: Boolean,
                message: String
            ) {
                // As in loadProductBrands, a false flag posts nothing and leaves LOADING in place.
                if (success) {
                    selectFilterTypes.postValue( Resource(Status.SUCCESS, response.body(), message))
                }
            }

            override fun onError(isSuccess: Boolean, message: String?) {
                selectFilterTypes.postValue( Resource(Status.ERROR, null, message))
            }
        })

    }

    fun loadEntityTypes() {
        entityTypes.postValue(Resource(Status.LOADING, null, null))


        // If no token is stored, !! throws NullPointerException after LOADING is already posted
        // and before any request is made, so entityTypes stays at LOADING.
        val accessToken = preferenceHelper.accessToken!!
        remoteRepository.restApiDataSource.apiService.getEntityTypes(accessToken, true, false, false)
            .enqueue(object : BaseApiCallback<EntityTypeResponse>() {
                override fun onSuccess(
                    response: Response<EntityTypeResponse>,
                    success: Boolean,
                    message: String
                ) {
                    if (success) {
                        entityTypes.postValue( Resource(Status.SUCCESS, response.body(), message))

                    }
                }

                override fun onError(isSuccess: Boolean, message: String?) {
                    entityTypes.postValue( Resource(Status.ERROR, null, message))

                }
            })
    }

    /**
     * brand is non-null here, unlike the nullable type and filterType arguments of the other
     * loaders.
     */
    fun loadProductModels(brand: String) {
        productModels.postValue(Resource(Status.LOADING, null, null))


        val accessToken = preferenceHelper.accessToken
        remoteRepository.restApiDataSource.apiService.getProductModels(accessToken, true, brand)
            .enqueue(object : BaseApiCallback<ProductModelResponse>() {
                override fun onSuccess(
                    response: Response<ProductModelResponse>,
                    success: Boolean,
                    message: String
                ) {
                    if (success) {
                        productModels.postValue( Resource(Status.SUCCESS, response.body(), message))

                    }
                }

                override fun onError(isSuccess: Boolean, message: String?) {
                    productModels.postValue( Resource(Status.ERROR, null, message))

                }
            })
    }


    fun loadOems(oemRequest: OEMRequest) {
        oems.postValue(Resource(Status.LOADING, null, null))


        // As in loadEntityTypes, a missing token throws at this point, leaving oems at LOADING.
        val accessToken = preferenceHelper.accessToken!!
        // The OEMRequest goes to getProductOem as its last argument, after the token and four true
        // flags, in that positional order.
        remoteRepository.restApiDataSource.apiService.getProductOem(
            accessToken,
            true,
            true,
            true,
            true,
            oemRequest
        ).enqueue(object : BaseApiCallback<OemResponse>() {
            override fun onSuccess(
                response: Response<OemResponse>,
                success: Boolean,
                message: String
            ) {
                if (success) {
                    oems.postValue( Resource(Status.SUCCESS, response.body(), message))

                }
            }

            override fun onError(isSuccess: Boolean, message: String?) {
                oems.postValue( Resource(Status.ERROR, null, message))

            }
        })
    }
}
