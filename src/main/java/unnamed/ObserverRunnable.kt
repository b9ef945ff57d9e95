/*
 * Handles one posted EasyData for a list fragment. A response the fragment consumes or discards
 * stops here, an error only stops the spinner, and a success becomes cells handed on with
 * OnObserverListCallback.
 */
package unnamed

import com.tencent.wework.common.list.easy.EasyListFragment
import com.tencent.wework.common.list.easy.OnObserverListCallback

class ObserverRunnable<REQUEST : Any, DATA>(val fragment: EasyListFragment<REQUEST, DATA>, private val data: EasyData<DATA>) : Runnable {
    override fun run() {
        // If preProcessResp returns true, isDiscardResp is not asked.
        if (fragment.preProcessResp(data) || fragment.isDiscardResp(data)) {
            return
        }
        if (fragment.checkError(data)) {
            // Successes stop the spinner in onDataLoaded once their cells are applied.
            fragment.setDataRefreshing(false)
            return
        }
        // Anything that passes checkError is taken to be a success.
        val success = data as EasySuccessData<DATA>
        fragment.createCells(success.data, success.fromLoadMore, OnObserverListCallback(this, success))
    }
}
