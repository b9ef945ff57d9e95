/*
 * Creates a repository on demand by asking the given view model for one.
 */
package com.tencent.wework.common.list.easy

import unnamed.EasyRepository
import unnamed.EasyViewModel

class EasyViewModelRepositoryInitializer(private val viewModel: EasyViewModel<*, *>) : () -> EasyRepository {
    override fun invoke(): EasyRepository = viewModel.initEasyRepository()
}
