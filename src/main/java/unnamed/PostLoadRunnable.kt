/*
 * After a load, asks the fragment to scroll to its start, passing the flag and the fragment's
 * allowed direction.
 */
package unnamed

import com.tencent.wework.common.list.easy.OnObserverListCallback

class PostLoadRunnable<REQUEST : Any, DATA>(
    private val callback: OnObserverListCallback<REQUEST, DATA>,
    private val needScrollToStart: Boolean
) : Runnable {
    override fun run() {
        val fragment = callback.outer.fragment
        fragment.scrollToStartProcess(needScrollToStart, fragment.loadMoreDirection)
    }
}
