/*
 * An EasyViewModel whose repository calls back into its fragment: first pages go to
 * loadData(param) and later ones to loadData(param, offset), with the callbacks passed on
 * unchanged. The casts to PARAM aren't checked, so a wrong type appears only inside loadData.
 */
package unnamed

import android.os.Parcelable
import com.tencent.wework.common.list.easy.BoostListFragment

/** Loads the pages through the fragment's own loadData. */
@Suppress("UNCHECKED_CAST")
class SimpleViewModel<PARAM : Parcelable, DATA>(private val fragment: BoostListFragment<PARAM, DATA>) : EasyViewModel<PARAM, DATA>() {
    override fun initEasyRepository(): EasyRepository = object : EasyRepository {
        override fun requestData(param: Any, onSuccess: (Any?) -> Unit, onError: (Int, Any?) -> Unit) =
            fragment.loadData(param as PARAM, onSuccess, onError)

        override fun loadMoreData(param: Any?, offset: Any?, onSuccess: (Any?) -> Unit, onError: (Int, Any?) -> Unit) =
            fragment.loadData(param as PARAM?, offset, onSuccess, onError)
    }
}
