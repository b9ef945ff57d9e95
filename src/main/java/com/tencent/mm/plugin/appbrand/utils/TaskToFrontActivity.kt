/*
 * Provides an activity that closes itself as soon as it resumes, plus a lookup from five container
 * activity classes to matching subclasses of it. A caller passes a context to findTaskAffinity and
 * gets back which subclass to launch, or null when the context matches none.
 */
package com.tencent.mm.plugin.appbrand.utils

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.tencent.luggage.wxa.standalone_open_runtime.container.WxaContainerActivity0
import com.tencent.luggage.wxa.standalone_open_runtime.container.WxaContainerActivity1
import com.tencent.luggage.wxa.standalone_open_runtime.container.WxaContainerActivity2
import com.tencent.luggage.wxa.standalone_open_runtime.container.WxaContainerActivity3
import com.tencent.luggage.wxa.standalone_open_runtime.container.WxaContainerActivity4

open class TaskToFrontActivity : AppCompatActivity() {
    override fun onResume() {
        super.onResume()
        // Calling finish only after super.onResume means each launched instance closes once it
        // reaches the resumed state, so it never stays on the back stack.
        finish()
    }

    companion object {
        /**
         * Returns the task-to-front activity that shares the task of the given container
         * activity, or null if the context is not one of the known containers.
         */
        @JvmStatic
        fun findTaskAffinity(context: Context): Class<out TaskToFrontActivity>? {
            // The match compares exact runtime classes, so a subclass of WxaContainerActivity0 or
            // an application context falls to else and returns null.
            return when (context::class.java) {
                WxaContainerActivity0::class.java -> TaskToFrontActivity0::class.java
                WxaContainerActivity1::class.java -> TaskToFrontActivity1::class.java
                WxaContainerActivity2::class.java -> TaskToFrontActivity2::class.java
                WxaContainerActivity3::class.java -> TaskToFrontActivity3::class.java
                WxaContainerActivity4::class.java -> TaskToFrontActivity4::class.java
                else -> null
            }
        }
    }
}
