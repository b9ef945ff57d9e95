/*
 * A top bar that inflates its own layout and drives a count badge on the first right button. The
 * badge shows a number capped at 99, or is hidden.
 */
package com.tencent.wework.wedoc.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.TopBarView
import com.wuhanrt.wx.R

class DocTopbarView(context: Context, attr: AttributeSet) : TopBarView(context, attr) {
    override fun initLayout(inflater: LayoutInflater?) : View? {
        // Inflates into this view itself, so the returned View is null rather than a separate
        // root.
        LayoutInflater.from(context).inflate(R.layout.doc_top_bar_view, this)
        return null
    }

    fun setTopbarRightBtn4RightTopText(num: String) {
        findViewById<ConfigurableTextView>(R.id.top_bar_right_button1_text).apply {
            visibility = View.VISIBLE
            // num must parse as a decimal Int, since toInt throws otherwise. For example, "150"
            // shows as 99 and "7" shows as 7.
            text = if (num.toInt() > 99) {
                99
            } else {
                num
            }.toString()
        }
    }

    fun setTopbarRightBtn4RightTopTextGone() {
        findViewById<ConfigurableTextView>(R.id.top_bar_right_button1_text).apply {
            visibility = View.GONE
        }
    }
}
