/*
 * Runs page requests through a repository and posts their outcomes to data as EasyData. Each call
 * wraps this view model in a success and an error callback. initEasyRepository supplies the
 * repository, and SimpleViewModel points it back at its fragment.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.tencent.wework.common.list.easy.EasyViewModelRepositoryInitializer
import com.tencent.wework.common.list.easy.LoadMoreDataErrorCallback
import com.tencent.wework.common.list.easy.LoadMoreDataSuccessCallback
import com.tencent.wework.common.list.easy.RequestDataErrorCallback
import com.tencent.wework.common.list.easy.RequestDataSuccessCallback

/** Loads pages through its repository and posts each outcome to data. */
@Suppress("UNCHECKED_CAST")
abstract class EasyViewModel<REQUEST : Any, DATA> {
    val data = MutableLiveData<EasyData<DATA>>()

    /**
     * Built on the first call that needs it, and by default only once even across threads, so the
     * repository is fixed for the model's life.
     */
    val repository: EasyRepository by lazy(EasyViewModelRepositoryInitializer(this))

    abstract fun initEasyRepository(): EasyRepository

    fun requestData(param: REQUEST) =
        repository.requestData(param, RequestDataSuccessCallback(this) as (Any?) -> Unit, RequestDataErrorCallback(this))

    fun loadMoreData(param: REQUEST?, offset: Any?) =
        repository.loadMoreData(param, offset, LoadMoreDataSuccessCallback(this) as (Any?) -> Unit, LoadMoreDataErrorCallback(this))
}
