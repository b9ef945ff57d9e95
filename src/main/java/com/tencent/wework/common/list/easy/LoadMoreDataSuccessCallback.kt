/*
 * Posts load-more data to the view model's data as a success result with fromLoadMore set to true.
 */
package com.tencent.wework.common.list.easy

import unnamed.EasySuccessData
import unnamed.EasyViewModel

class LoadMoreDataSuccessCallback<DATA>(private val viewModel: EasyViewModel<*, DATA>) : (DATA) -> Unit {
    override fun invoke(data: DATA) {
        viewModel.data.postValue(EasySuccessData(data, true))
    }
}
