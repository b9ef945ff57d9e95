/*
 * A list cell base that also observes lifecycle events.
 */
package com.tencent.wework.common.list.cell

import androidx.lifecycle.DefaultLifecycleObserver
import unnamed.BaseCell

abstract class LifecycleCell<DATA> protected constructor() : BaseCell<DATA>(null), DefaultLifecycleObserver
