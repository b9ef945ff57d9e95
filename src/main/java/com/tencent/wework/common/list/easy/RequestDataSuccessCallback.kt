/*
 * Posts refresh data to the view model's data as a success result with fromLoadMore set to false.
 */
package com.tencent.wework.common.list.easy

import unnamed.EasySuccessData
import unnamed.EasyViewModel

class RequestDataSuccessCallback<DATA>(private val viewModel: EasyViewModel<*, DATA>) : (DATA) -> Unit {
    override fun invoke(data: DATA) {
        viewModel.data.postValue(EasySuccessData(data, false))
    }
}
