/*
 * A ViewModel that receives a RestApiRepository and exposes productSpecList, a MutableLiveData of
 * Resource<SingleProductResponse> that starts with no value.
 */
package org.app.batterydukan.ui.main.product.productType

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.RestApiRepository
import app.helpers.Resource
import org.app.batterydukan.ui.model.SingleProductResponse

class BatteriesByBrandViewModel(val remoteRepository: RestApiRepository)
    : ViewModel(), LifecycleObserver {

    val productSpecList = MutableLiveData<Resource<SingleProductResponse>>()


}
