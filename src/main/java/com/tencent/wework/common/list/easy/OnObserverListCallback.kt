/*
 * Applies the cells built for a success result to the fragment's adapter. If the list and the
 * adapter are both empty, it shows the empty state. Otherwise it updates the "has more" flag for
 * the current scroll direction. Load-more results are appended and refresh results replace the
 * cells. It then refreshes the cells, stores the next offset and posts a PostLoadRunnable.
 * onDataLoaded is called on both paths.
 */
package com.tencent.wework.common.list.easy

import com.tencent.wework.common.list.LoadMoreDirection
import unnamed.BaseCell
import unnamed.CellHelper
import unnamed.EasySuccessData
import unnamed.ObserverRunnable
import unnamed.PostLoadRunnable

class OnObserverListCallback<REQUEST : Any, DATA>(
        val outer: ObserverRunnable<REQUEST, DATA>,
        private val data: EasySuccessData<DATA>
) : (List<BaseCell<out Any>>) -> Unit {
    override fun invoke(list: List<BaseCell<out Any>>) {
        if (list.isEmpty() && outer.fragment.adapter.isEmpty()) {
            outer.fragment.showEmpty(data.data)
            outer.fragment.onDataLoaded()
        } else {
            var needScrollToStart = false
            // Only the current scroll direction's flag is updated; BOTH leaves both flags
            // unchanged.
            when (outer.fragment.scrollDirection) {
                LoadMoreDirection.TOP -> {
                    outer.fragment.hasMoreTopData = !outer.fragment.checkNoMore(data.data, data.fromLoadMore, outer.fragment.scrollDirection)
                }
                LoadMoreDirection.BOTTOM -> {
                    outer.fragment.hasMoreBottomData = !outer.fragment.checkNoMore(data.data, data.fromLoadMore, outer.fragment.scrollDirection)
                }
                LoadMoreDirection.BOTH -> {
                }
            }
            // For example, with loadMoreDirection BOTH, hasMoreTopData false and hasMoreBottomData
            // true, hasMoreData is true.
            val hasMoreData = when (outer.fragment.loadMoreDirection) {
                LoadMoreDirection.TOP -> outer.fragment.hasMoreTopData
                LoadMoreDirection.BOTTOM -> outer.fragment.hasMoreBottomData
                LoadMoreDirection.BOTH -> outer.fragment.hasMoreTopData || outer.fragment.hasMoreBottomData
            }
            outer.fragment.adapter.clearStatus()
            if (data.fromLoadMore) {
                // The second argument is the inverse of hasMoreData.
                outer.fragment.adapter.addCells(list, !hasMoreData, outer.fragment.loadMoreDirection, false)
            } else {
                // A refresh replaces all cells, so it tells the post-load step to scroll back to
                // the start.
                needScrollToStart = true
                outer.fragment.adapter.setCells(list, false)
                // The no-more footer is added only when load-more is enabled and no further data
                // is expected.
                if (!hasMoreData && outer.fragment.enableLoadMore) {
                    outer.fragment.adapter.addNoMoreFooter(outer.fragment.scrollDirection)
                }
            }
            outer.fragment.postProcessCells(outer.fragment.adapter)
            CellHelper.refresh(outer.fragment.adapter, true)
            // The offset is read after the cells are applied, and the next loadMoreData call sends
            // it.
            outer.fragment.offset = outer.fragment.getOffset(data.data, data.fromLoadMore)
            outer.fragment.recyclerView.post(PostLoadRunnable(this, needScrollToStart))
            outer.fragment.onDataLoaded()
        }
    }
}
