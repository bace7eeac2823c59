package app.helpers

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/*
* Class to implement endless scroll
 */
abstract class EndlessScrollListener : RecyclerView.OnScrollListener {
    /**
     * Loading starts when the last visible position comes within 5 items of the end.
     */
    private var visibleThreshold = 5
    private var previousTotal = 0
    /**
     * Starts true, so the first callback only records the item count and does not ask for a page.
     */
    private var loading = true
    private var startingPageIndex = 0
    private var layoutManager: RecyclerView.LayoutManager? = null
    private var previousTotalItemCount = 0

    constructor(linearLayoutManager: LinearLayoutManager) : super() {
        this.layoutManager = linearLayoutManager
    }

    /**
     * Callback method to be invoked when the RecyclerView has been scrolled. This will be
     * called after the scroll has completed.
     *
     * This callback will also be called if visible item range changes after a layout
     * calculation. In that case, dx and dy will be 0.
     *
     * @param recyclerView The RecyclerView which scrolled.
     * @param dx The amount of horizontal scroll.
     * @param dy The amount of vertical scroll.
     */
    override fun onScrolled(recyclerView: RecyclerView,
                                     dx: Int, dy: Int) {
        // The layout manager is always set by the constructor, so the non-null assertion holds.
        val totalItemCount = layoutManager!!.itemCount
        var lastVisibleItemPosition = 0

        when(layoutManager){
            is StaggeredGridLayoutManager ->
                (layoutManager!! as StaggeredGridLayoutManager).findLastVisibleItemPositions(null).withIndex().forEach {
                    if (it.index == 0)
                        lastVisibleItemPosition = it.value
                    else if (it.value > lastVisibleItemPosition)
                        lastVisibleItemPosition = it.value
                }
            is GridLayoutManager ->
                lastVisibleItemPosition = (layoutManager!! as GridLayoutManager).findLastVisibleItemPosition()
            is LinearLayoutManager ->
                lastVisibleItemPosition = (layoutManager!! as LinearLayoutManager).findLastVisibleItemPosition()
        }

        // A list that has shrunk counts as new data: the page counter is reset, and an empty list
        // waits for its first load.
        if (totalItemCount < previousTotalItemCount) {
            previousTotal = startingPageIndex
            previousTotalItemCount = totalItemCount
            if (totalItemCount == 0) {
                loading = true
            }
        }

        // Loading ends once the item count grows past the last recorded count.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount =  totalItemCount
        }

        // For example, with 20 items and position 16 last visible, 16 + 5 > 20 requests page
        // previousTotal + 1.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            previousTotal++
            onLoadMore(previousTotal, totalItemCount, recyclerView)
            // Set before the next scroll, so the same page is not requested twice while it loads.
            loading = true
        }
    }

    /**
     * Call this when the list is replaced, so paging starts again from the first page.
     */
    fun resetState() {
        this.previousTotal = this.startingPageIndex
        this.previousTotalItemCount = 0
        this.loading = true
    }

    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView)
}
