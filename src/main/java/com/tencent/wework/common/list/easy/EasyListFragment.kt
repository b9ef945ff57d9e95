/*
 * Runs a list page off a view model. Refresh and load-more requests go out through viewModel, and
 * results come back on its data stream. EasyDataObserver passes each non-null value to onObserver,
 * which hands it to ObserverRunnable on the UI thread. initData must run before any request,
 * because viewModel is lateinit; until then both request methods only log a warning. Subclasses
 * supply the view model, the refresh parameter and the cells, and open hooks cover the empty
 * state, errors, paging and the offset.
 */
package com.tencent.wework.common.list.easy

import androidx.lifecycle.Observer
import com.tencent.wework.common.list.CommonListFragment
import com.tencent.wework.common.list.LoadMoreDirection
import unnamed.BaseCell
import unnamed.EasyAdapter
import unnamed.EasyData
import unnamed.EasyErrorData
import unnamed.EasyViewModel
import unnamed.Logger
import unnamed.ObserverRunnable

abstract class EasyListFragment<REQUEST : Any, DATA> : CommonListFragment() {
    lateinit var viewModel: EasyViewModel<REQUEST, DATA>

    private class EasyDataObserver<REQUEST : Any, DATA>(private val fragment: EasyListFragment<REQUEST, DATA>) : Observer<EasyData<DATA>> {

        override fun onChanged(data: EasyData<DATA>?) {
            data?.let {
                fragment.onObserver(data)
            }
        }
    }

    fun onObserver(data: EasyData<DATA>) {
        // When the fragment has no activity, the update is dropped.
        activity?.runOnUiThread(ObserverRunnable(this, data))
    }

    /**
     * This paging cursor is sent with every loadMoreData call, and OnObserverListCallback replaces
     * it with getOffset after each success.
     */
    var offset: Any? = null

    override fun initData() {
        // The view model is created first so its data can be observed, and super.initData runs
        // only after the observer is registered.
        viewModel = initViewModel()
        viewModel.data.observe(this, EasyDataObserver(this@EasyListFragment))
        super.initData()
    }

    abstract fun initViewModel(): EasyViewModel<REQUEST, DATA>

    abstract fun refreshParam(): REQUEST

    open fun loadMoreParam(scrollDirection: LoadMoreDirection): REQUEST? = null

    abstract fun createCells(data: DATA, fromLoadMore: Boolean, callback: (cells: List<BaseCell<out Any>>) -> Unit)

    open fun showEmpty(data: DATA) {
        adapter.showEmpty()
    }

    open fun scrollToStartProcess(scrollToStart: Boolean, loadMoreDirection: LoadMoreDirection) {
        if (scrollToStart) {
            when (loadMoreDirection) {
                LoadMoreDirection.TOP -> {
                    // Loading from the top moves to the last item, so with 20 items it scrolls to
                    // position 19.
                    recyclerView.scrollToPosition(adapter.itemCount - 1)
                }

                LoadMoreDirection.BOTTOM -> {
                    recyclerView.scrollToPosition(0)
                }
                else -> {}

            }
        }
    }

    /**
     * Returns true by default, so each result is treated as the last page unless a subclass
     * overrides this.
     */
    open fun checkNoMore(data: DATA, fromLoadMore: Boolean, scrollDirection: LoadMoreDirection): Boolean = true

    open fun getOffset(data: DATA, fromLoadMore: Boolean): Any? = null

    /**
     * Returns true after sending an error result to onLoadError, and false for anything else
     * without acting on it.
     */
    fun checkError(data: EasyData<DATA>): Boolean {
        if (data is EasyErrorData) {
            onLoadError(data.errorCode, data.errorMsg, data.fromLoadMore)
            return true
        }
        return false
    }

    protected open fun onLoadError(code: Int, errorMsg: Any?, fromLoadMore: Boolean) {
        if (fromLoadMore) {
            adapter.showLoadMoreError()
        } else {
            adapter.showRefreshError()
        }
    }

    open fun onDataLoaded() {
        setDataRefreshing(false)
    }

    open fun preProcessResp(easyData: EasyData<DATA>): Boolean = false

    open fun isDiscardResp(easyData: EasyData<DATA>): Boolean = false

    open fun postProcessCells(adapter: EasyAdapter) {

    }

    override fun onDataRefresh() {
        if (::viewModel.isInitialized) {
            // Turns the refreshing indicator on; onDataLoaded turns it off again.
            setDataRefreshing(true)
            viewModel.requestData(refreshParam())
        } else {
            Logger.w("EasyListFragment", "onDataRefresh viewModel is not initialized")
        }
    }

    override fun onLoadMore(scrollDirection: LoadMoreDirection) {
        if (::viewModel.isInitialized) {
            // Sends the current offset along with the direction's parameter, which is null by
            // default.
            viewModel.loadMoreData(loadMoreParam(scrollDirection), offset)
        } else {
            Logger.w("EasyListFragment", "onDataRefresh viewModel is not initialized")
        }
    }
}
