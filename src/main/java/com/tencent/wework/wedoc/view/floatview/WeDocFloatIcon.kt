/*
 * Floating icon styles for the document view, each holding drawable ids and pixel sizes. Margins
 * and offset are given in dp and converted to pixels once, at enum construction.
 */
package com.tencent.wework.wedoc.view.floatview

import com.wuhanrt.wx.R

import unnamed.DisplayUtil

enum class WeDocFloatIcon constructor(backgroundId: Int, loadingId: Int, foregroundId: Int, hdp: Int, vdp:Int, yOffset:Int) {
    DOC(R.drawable.floating_service_bg, 0, R.drawable.floating_service_ic, 0, 0, 0);

    var backgroundId: Int
    var loadingId: Int
    var foregroundId: Int
    var vMargin = 0
    var hMargin = 0
    var yOffset = 0

    init {
        this.backgroundId = backgroundId
        this.loadingId = loadingId
        this.foregroundId = foregroundId

        // A dp value of 0 skips conversion and leaves the field at 0. DOC passes zeros, so its
        // margins and yOffset stay 0.
        if (vdp != 0) {
            vMargin = DisplayUtil.dpToPx(vdp)
        }

        if (hdp != 0) {
            hMargin = DisplayUtil.dpToPx(hdp)
        }

        if (yOffset != 0) {
            // this is needed here, because the constructor parameter yOffset shadows the property.
            this.yOffset = DisplayUtil.dpToPx(yOffset)
        }
    }
}
