/*
 * Sends each LiveData value to FeedsFragment according to a fixed index: index 0 to onFeedResult
 * and index 1 to onLikesResult. The value is cast to a Resource of a post list, and its status,
 * data and message are passed on.
 */
package org.app.batterydukan.ui.main.Feed

import androidx.lifecycle.Observer
import app.helpers.Resource
import org.app.batterydukan.ui.model.CreatePostResponse

// index 0 delivers feed pages, index 1 delivers post likes
class ResultObserver<T>(private val index: Int, private val fragment: FeedsFragment) : Observer<T> {
    override fun onChanged(t: T) {
       when(index){
           0->{
               // For index 0 a null value is ignored.
               val result = t as Resource<List<CreatePostResponse>>?
               result?.let {
                   fragment.onFeedResult(it.status, it.data, it.message)
               }
           }
           1->{
               val result = t as Resource<List<CreatePostResponse>>
               result.let {
                   fragment.onLikesResult(it.status, it.data, it.message)
               }
           }
           else->{
               // Any index other than 0 or 1 fails only when the first value arrives, not at
               // construction.
               throw NullPointerException()
           }
       }
    }

    }
