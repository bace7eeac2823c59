/*
 * Forwards each load-more request from EndlessScrollListener to FeedsFragment.loadPage, passing
 * only the page number.
 */
package org.app.batterydukan.ui.main.Feed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.helpers.EndlessScrollListener

class PaginationScrollListener(layoutManager: LinearLayoutManager,
                               view: LinearLayoutManager,
                               private val fragment: FeedsFragment)
    : EndlessScrollListener(view) {
    override fun onLoadMore(
        page: Int,
        totalItemsCount: Int,
        view: RecyclerView
    )  {
        // loadPage decides whether a request is sent, so this listener keeps no paging state of
        // its own.
        fragment.loadPage(page)

    }


}
