package unnamed

import com.tencent.wework.common.list.easy.OnObserverListCallback
import kotlin.jvm.internal.Ref

class PostLoadRunnable<REQUEST : Any, DATA>(
    private val callback: OnObserverListCallback<REQUEST, DATA>,
    private val needScrollToStart: Ref.BooleanRef
) : Runnable {
    override fun run() {
        val fragment = callback.outer.fragment
        fragment.scrollToStartProcess(needScrollToStart.element, fragment.loadMoreDirection)
    }
}
