/*
 * Lets a list fragment take its request parameter from the hosting activity's intent and use it
 * for refresh and load-more. newIntent builds an intent for BaseContentActivity that carries the
 * parameter, the fragment class name and an orientation flag. initParam reads the parameter back
 * under the same "type" key the first time it is used. The view model is always the lazily created
 * SimpleViewModel, given this fragment, and subclasses supply the two loadData overloads.
 */
package com.tencent.wework.common.list.easy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.wework.common.list.BaseContentActivity
import com.tencent.wework.common.list.LoadMoreDirection
import kotlin.reflect.KClass
import unnamed.EasyViewModel
import unnamed.SimpleViewModel

abstract class BoostListFragment<PARAM : Parcelable, DATA> : EasyListFragment<PARAM, DATA>() {

    companion object {
        fun <PARAM : Parcelable,
                DATA, T : BoostListFragment<PARAM, DATA>> newIntent(
            context: Activity,
            param: PARAM,
            fragment: KClass<T>,
            orientationToUser: Boolean
        ): Intent {
            return Intent(context, BaseContentActivity::class.java).apply {
                // This key must match EXTRA_PARAM, because initParam reads the parameter back
                // under "type".
                putExtra("type", param)
                putExtra("fragment_class", fragment.java.name)
                putExtra("oritation_to_user", orientationToUser)
            }
        }
    }

    // Intent extra key under which the page parameter is passed
    val EXTRA_PARAM = "type"

    /**
     * The fragment must be attached to an activity when this is first read; otherwise activity!!
     * throws.
     */
    val initParam: PARAM by lazy {
        activity!!.intent.getParcelableExtra<PARAM>(EXTRA_PARAM)
    }

    open fun paramForLoadMore(scrollDirection: LoadMoreDirection): PARAM? = null

    override fun loadMoreParam(direction: LoadMoreDirection): PARAM? =
        paramForLoadMore(direction)

    /**
     * Returns the launch parameter by default, so every refresh repeats the original request
     * unless a subclass overrides this.
     */
    open fun requestParam(): PARAM = initParam

    override fun refreshParam(): PARAM = requestParam()

    /**
     * This is final, so subclasses cannot replace the view model.
     */
    override final fun initViewModel(): EasyViewModel<PARAM, DATA> = simpleViewModel

    abstract fun loadData(param: PARAM, onSuccess: (DATA) -> Unit, onError: (code: Int, error: Any?) -> Unit)

    abstract fun loadData(param: PARAM?, offset: Any?, onSuccess: (DATA) -> Unit, onError: (code: Int, error: Any?) -> Unit)

    val simpleViewModel: EasyViewModel<PARAM, DATA> by lazy { SimpleViewModel<PARAM, DATA>(this) }

    open fun backgroundColor(): Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The background is set only when the superclass returned a view and backgroundColor() is
        // not null.
        view?.let {
            val bg = backgroundColor()
            if (bg != null) {
                it.setBackgroundColor(bg)
            }
        }
        return view
    }
}
