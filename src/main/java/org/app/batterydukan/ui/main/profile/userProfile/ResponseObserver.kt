/*
 * Forwards update and address results to EditProfileFragment. Type 0 goes to handleUpdateResponse
 * and type 1 to handleAddressResponse, with data cast to BaseResponse; null values and any other
 * type are ignored.
 */
package org.app.batterydukan.ui.main.profile.userProfile

import androidx.lifecycle.Observer
import org.app.batterydukan.ui.model.BaseResponse
import app.helpers.Resource

class ResponseObserver(
    private val type: Int,
    private val fragment: EditProfileFragment
) : Observer<Resource<*>> {
    override fun onChanged(t: Resource<*>?) {
        when (type) {
            0 -> {
                t?.let {
                    fragment.handleUpdateResponse(it.status, it.data as BaseResponse?, it.message)
                }

            }
            1 -> {
                t?.let {
                    fragment.handleAddressResponse(it.status, it.data as BaseResponse?, it.message)
                }
            }
        }
    }

}
