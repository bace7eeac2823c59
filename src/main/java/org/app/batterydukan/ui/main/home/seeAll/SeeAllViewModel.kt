/*
 * Fetches entity types for the see-all screen and reports each stage of the request through one
 * LiveData: LOADING first, then SUCCESS or ERROR from the repository callback. The three flags are
 * passed to the repository unchanged. preferenceHelper must be assigned before loadEntityTypes is
 * called, because the access token is read from it.
 */
package org.app.batterydukan.ui.main.home.seeAll

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.remote.BaseApiCallback
import app.data.repository.RestApiRepository
import app.helpers.Resource
import app.helpers.Status
import app.preferences.PreferenceHelper
import org.app.batterydukan.ui.model.EntityTypeResponse
import retrofit2.Response

class SeeAllViewModel internal constructor(private val remoteRepository: RestApiRepository) : ViewModel(), LifecycleObserver {
    val entityTypeLiveData = MutableLiveData<Resource<EntityTypeResponse>>()
    lateinit var preferenceHelper: PreferenceHelper

    fun loadEntityTypes(productTypes: Boolean, productBrands :Boolean, productOem : Boolean){
        entityTypeLiveData.value = Resource(Status.LOADING, null, null)
        // Throws if no token is stored, after LOADING has already been published, so observers are
        // left in the loading state.
        val token = preferenceHelper.getAccessToken()!!
                remoteRepository.getEntityType(token,productTypes,productBrands,productOem,object : BaseApiCallback<EntityTypeResponse>(){
                    override fun onSuccess(response: Response<EntityTypeResponse>, isSuccess: Boolean, message: String) {
                        // When a response arrives with isSuccess false, nothing is published and
                        // the value stays at LOADING.
                        if (isSuccess)
                            entityTypeLiveData.value = Resource(Status.SUCCESS, response.body(), message)
                    }

                    override fun onError(isSuccess: Boolean, message: String) {
                        entityTypeLiveData.value = Resource(Status.ERROR, null, message)
                    }
                })
    }

}
