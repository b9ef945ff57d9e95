/*
 * A list screen built in code: a RecyclerView inside a SwipeRefreshLayout, where a pull calls
 * onDataRefresh and scrolling to an allowed end may call onLoadMore. Subclasses supply both loads
 * and drive the spinner through setDataRefreshing. The public flags decide which ends may load and
 * whether data remains there. initData starts the first load once the view exists.
 */
package com.tencent.wework.common.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import unnamed.EasyAdapter

/** A pull-to-refresh list that loads more at an end that loadMoreDirection allows. */
abstract class CommonListFragment : Fragment() {
    /**
     * Set in onCreateView; reading these, or calling setDataRefreshing, before the view exists
     * throws.
     */
    lateinit var adapter: EasyAdapter
    lateinit var recyclerView: RecyclerView
    private lateinit var refreshLayout: SwipeRefreshLayout

    /**
     * Which ends may load more: TOP, BOTTOM or BOTH.
     */
    var loadMoreDirection = LoadMoreDirection.BOTTOM
    /**
     * The end of the latest load, or the allowed end before any scroll has loaded.
     */
    var scrollDirection = LoadMoreDirection.BOTTOM
    /**
     * Off by default, so no scroll loads anything until a subclass turns it on.
     */
    var enableLoadMore = false
    /**
     * Per end, whether more data remains; false stops loads from that end.
     */
    var hasMoreTopData = true
    var hasMoreBottomData = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Tied to the view's lifecycle, so lifecycle cells stop with the view, and a new view gets
        // a new, empty adapter.
        adapter = EasyAdapter(viewLifecycleOwner)
        recyclerView = RecyclerView(inflater.context)
        recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                // dy > 0 moved toward the bottom, and canScrollVertically(1) false means the last
                // row is fully shown; testing dy stops an upward scroll at the bottom from
                // counting.
                if (dy > 0 && !view.canScrollVertically(1)) reachEnd(LoadMoreDirection.BOTTOM, hasMoreBottomData)
                if (dy < 0 && !view.canScrollVertically(-1)) reachEnd(LoadMoreDirection.TOP, hasMoreTopData)
            }
        })
        refreshLayout = SwipeRefreshLayout(inflater.context)
        refreshLayout.addView(recyclerView)
        refreshLayout.setOnRefreshListener { onDataRefresh() }
        return refreshLayout
    }

    private fun reachEnd(direction: LoadMoreDirection, hasMore: Boolean) {
        // All three must hold; for example, loadMoreDirection TOP ignores the bottom end, while
        // BOTH takes either end.
        if (enableLoadMore && hasMore && (loadMoreDirection == direction || loadMoreDirection == LoadMoreDirection.BOTH)) {
            // Set before onLoadMore, so the load already sees which end it is for.
            scrollDirection = direction
            onLoadMore(direction)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    /** Starts the first load. */
    open fun initData() {
        // The first load counts as coming from the allowed end, so a TOP list starts as if it were
        // loading at the top.
        scrollDirection = loadMoreDirection
        onDataRefresh()
    }

    fun setDataRefreshing(refreshing: Boolean) {
        refreshLayout.isRefreshing = refreshing
    }

    abstract fun onDataRefresh()

    abstract fun onLoadMore(scrollDirection: LoadMoreDirection)
}
