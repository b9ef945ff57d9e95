/*
 * A RelativeLayout bar whose content comes from initLayout, called once during construction; the
 * base version adds nothing.
 */
package com.tencent.wework.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

open class TopBarView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    init {
        initLayout(LayoutInflater.from(context))
    }

    /**
     * Runs inside the constructor, so an override runs before its subclass's own properties are
     * initialized.
     */
    open fun initLayout(inflater: LayoutInflater?): View? = null

    /** Told which of the bar's buttons was clicked. */
    interface ButtonClickListener {
        fun onTopBarViewButtonClicked(view: View?, buttonID: Int)
    }
}
