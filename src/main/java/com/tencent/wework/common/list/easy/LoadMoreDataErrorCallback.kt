/*
 * Posts a load-more failure to the view model's data as an error result with fromLoadMore set to
 * true.
 */
package com.tencent.wework.common.list.easy

import unnamed.EasyErrorData
import unnamed.EasyViewModel

class LoadMoreDataErrorCallback<DATA>(private val viewModel: EasyViewModel<*, DATA>) : (Int, Any?) -> Unit {
    override fun invoke(errorCode: Int, errorMsg: Any?) {
        viewModel.data.postValue(EasyErrorData<DATA>(errorCode, errorMsg, true))
    }
}
