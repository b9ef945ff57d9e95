/*
 * A banner row for the document list. Every constructor inflates the same layout into this
 * RelativeLayout. setBannerData then binds a WeDocBanner to it: it loads the icon, with a built-in
 * drawable passed as well, sets the title text and attaches a click listener to the root
 * container.
 */
package com.tencent.wework.wedoc.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout

import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.weworklocal.foundation.model.pb.Corpinfo
import com.wuhanrt.wx.R

import unnamed.BannerClickListener
import unnamed.DisplayUtil
import unnamed.ImageHelper
import unnamed.TextHelper

class WeDocListBannerView : RelativeLayout {
    constructor(context: Context) : super(context) {
        initView()
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * Declared after the constructors, but for a class with no primary constructor its initializer
     * runs before each constructor body. initView therefore sets it after the null default.
     */
    private var mContext: Context? = null
    private fun initView() {
        mContext = context
        // attachToRoot is true, so the layout's views become children of this banner and can be
        // found by id below.
        LayoutInflater.from(context).inflate(R.layout.wedoc_list_banner_item_layout, this, true)
    }

    fun setBannerData(data: Corpinfo.WeDocBanner) {
        val iconView: ImageView = findViewById<ImageView>(R.id.icon)
        // The icon address and the title go through TextHelper.safeString before use, and
        // R.drawable.healthform_we_doc is passed as the drawable argument.
        ImageHelper.image(iconView, TextHelper.safeString(data.wedocBannerIcon),
                DisplayUtil.getDrawable(R.drawable.healthform_we_doc), null)

        val text = TextHelper.safeString(data.wedocBannerTitleUpdateNotice)
        findViewById<ConfigurableTextView>(R.id.title).text = text

        val container = findViewById<RelativeLayout>(R.id.banner_root_view)
        // Each call replaces the earlier listener, so the click always acts on the most recently
        // bound banner data.
        container.setOnClickListener(BannerClickListener(this, data))
    }
}
