package com.ralletia.web.core.pagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for more items once the last item is on screen, as long as the list holds at least
 * pageSize() items and no page is loading or the last one has come.
 */
abstract class PaginationScrollListener(
    private val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (isLoading() || isLastPage()) return

        val totalItemCount = layoutManager.itemCount
        if (layoutManager.findLastVisibleItemPosition() >= totalItemCount - 1 && totalItemCount >= pageSize()) {
            loadMoreItems()
        }
    }

    abstract fun loadMoreItems()
    abstract fun isLastPage(): Boolean
    abstract fun isLoading(): Boolean
    abstract fun pageSize(): Int
}
