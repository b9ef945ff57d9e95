/*
 * Runs a BoostListFragment subclass inside BaseContentActivity under Robolectric to check the
 * first load, refresh, loading more at allowed ends, status rows, lifecycle cells and discarded
 * responses. Page answers each load from the pages queue and records each call in calls. Both live
 * in the companion because the activity creates the fragment itself. Tests queue a page before the
 * load it feeds and idle the main looper before reading rows.
 */
package com.tencent.wework.common.list.easy

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tencent.wework.common.list.BaseContentActivity
import com.tencent.wework.common.list.LoadMoreDirection
import com.tencent.wework.common.list.cell.LifecycleCell
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.BaseCell
import unnamed.EasyData

@RunWith(RobolectricTestRunner::class)
class ListScreenTest {
    /** Answers with [pages] in order (null: an error); five rows or more have more after them. */
    class Page : BoostListFragment<Bundle, List<String>>() {
        /**
         * Runs the test's hook at construction, before the view or the first load exists, so flags
         * such as enableLoadMore are set in time.
         */
        init {
            setUp(this)
        }

        override fun loadData(param: Bundle, onSuccess: (List<String>) -> Unit, onError: (code: Int, error: Any?) -> Unit) =
            answer("load ${param.getString("q")}", onSuccess, onError)

        override fun loadData(param: Bundle?, offset: Any?, onSuccess: (List<String>) -> Unit, onError: (code: Int, error: Any?) -> Unit) =
            answer("more $offset", onSuccess, onError)

        private fun answer(call: String, onSuccess: (List<String>) -> Unit, onError: (Int, Any?) -> Unit) {
            calls += call
            // let returns Unit, so onError runs only for a queued null; an empty queue throws
            // instead.
            pages.removeFirst()?.let(onSuccess) ?: onError(500, null)
        }

        /**
         * A row reading "life" becomes a LifeCell.
         */
        override fun createCells(data: List<String>, fromLoadMore: Boolean, callback: (cells: List<BaseCell<out Any>>) -> Unit) =
            callback(data.map { if (it == "life") LifeCell() else Row(it) })

        /**
         * Six rows mean more may follow; two rows or an empty page mean no more.
         */
        override fun checkNoMore(data: List<String>, fromLoadMore: Boolean, scrollDirection: LoadMoreDirection) = data.size < 5

        /**
         * The last row is the offset, so after a1 to a6 the next call is "more a6".
         */
        override fun getOffset(data: List<String>, fromLoadMore: Boolean) = data.lastOrNull()

        override fun isDiscardResp(easyData: EasyData<List<String>>) = discard
    }

    class Row(text: String) : BaseCell<String>(text) {
        /**
         * A fixed 100 px height gives the rows a size to scroll by.
         */
        override fun onCreateView(parent: ViewGroup): View = TextView(parent.context).apply { height = 100 }

        override fun onBindView(view: View) {
            (view as TextView).text = data
        }
    }

    class LifeCell : LifecycleCell<String>() {
        override fun onCreateView(parent: ViewGroup): View = TextView(parent.context).apply { text = "life" }

        override fun onStart(owner: LifecycleOwner) {
            // Recorded when the cell, as a lifecycle observer, sees onStart.
            calls += "start"
        }
    }

    companion object {
        /**
         * Shared by every test and reset before each.
         */
        val calls = ArrayList<String>()
        val pages = ArrayDeque<List<String>?>()
        var discard = false
        var setUp: (Page) -> Unit = {}
    }

    private lateinit var controller: ActivityController<BaseContentActivity>

    @Before
    fun reset() {
        calls.clear()
        pages.clear()
        discard = false
        setUp = {}
    }

    /**
     * Runs everything queued on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(firstPage: List<String>?, orientationToUser: Boolean = false): Page {
        pages += firstPage
        // A started activity to build the intent from.
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The param carries q=x, which the first load echoes as "load x".
        val intent = BoostListFragment.newIntent(launcher, Bundle().apply { putString("q", "x") }, Page::class, orientationToUser)
        controller = Robolectric.buildActivity(BaseContentActivity::class.java, intent).setup()
        idle()
        // The activity holds just this one fragment.
        return controller.get().supportFragmentManager.fragments.single() as Page
    }

    private fun rows(page: Page): List<String> {
        idle()
        val adapter = page.adapter
        return (0 until adapter.itemCount).map {
            // A fresh holder is built and bound for each position, so rows outside the screen are
            // read too.
            val holder = adapter.createViewHolder(page.recyclerView, adapter.getItemViewType(it))
            adapter.bindViewHolder(holder, it)
            (holder.itemView as TextView).text.toString()
        }
    }

    private fun scroll(page: Page, dy: Int) {
        page.recyclerView.scrollBy(0, dy)
        idle()
    }

    /**
     * numbered("a", 3) gives a1, a2, a3.
     */
    private fun numbered(prefix: String, count: Int) = (1..count).map { "$prefix$it" }

    @Test
    fun opensTheFragmentWithItsParam() {
        val page = open(listOf("a", "b"), orientationToUser = true)
        assertEquals(listOf("load x"), calls)
        assertEquals(listOf("a", "b"), rows(page))
        // The orientation extra set on open reaches the activity.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER, controller.get().requestedOrientation)
    }

    @Test
    fun refreshReplacesTheRowsWithANoMoreFooter() {
        setUp = { it.enableLoadMore = true }
        val page = open(numbered("a", 8))
        pages += listOf("c")
        page.onDataRefresh()
        val spinner = page.view as SwipeRefreshLayout
        // The spinner is on before idle delivers the result, and off once the new rows are shown.
        assertTrue(spinner.isRefreshing)
        // One row is fewer than five, so it gets a footer, and none of the eight old rows remain.
        assertEquals(listOf("c", "No more"), rows(page))
        assertFalse(spinner.isRefreshing)
    }

    @Test
    fun loadsMoreAtTheBottomWithTheLastOffsetUntilNoMore() {
        setUp = { it.enableLoadMore = true }
        val page = open(numbered("a", 6))
        pages += listOf("b1", "b2")
        // Reaching the bottom of six rows loads with the last row as offset.
        scroll(page, 10000)
        assertEquals(listOf("load x", "more a6"), calls)
        // Two new rows are fewer than five, so the footer follows them.
        assertEquals(numbered("a", 6) + listOf("b1", "b2", "No more"), rows(page))
        scroll(page, -100)
        scroll(page, 100)
        // Leaving and reaching the bottom again after the no-more page makes no call.
        assertEquals(2, calls.size)
    }

    @Test
    fun loadsMoreOnlyInTheAllowedDirection() {
        setUp = {
            it.enableLoadMore = true
            it.loadMoreDirection = LoadMoreDirection.TOP
        }
        val page = open(numbered("a", 6))
        // With only the top allowed, the list opens showing its last row, position 5.
        assertEquals(5, (page.recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition())
        scroll(page, 10000)
        // Scrolling down makes no load.
        assertEquals(1, calls.size)
        pages += listOf("b1")
        scroll(page, -10000)
        // The load at the top records its end.
        assertEquals(LoadMoreDirection.TOP, page.scrollDirection)
        // The top page and its footer go above the old rows, footer first.
        assertEquals(listOf("No more", "b1") + numbered("a", 6), rows(page))
    }

    @Test
    fun showsErrorAndEmptyRows() {
        setUp = { it.enableLoadMore = true }
        val page = open(null)
        val spinner = page.view as SwipeRefreshLayout
        // A failed first load shows the refresh error row and stops the spinner.
        assertEquals(listOf("Loading failed, pull to retry"), rows(page))
        assertFalse(spinner.isRefreshing)
        pages += listOf<String>()
        page.onDataRefresh()
        // An empty page shows the empty row.
        assertEquals(listOf("Nothing here yet"), rows(page))
        assertFalse(spinner.isRefreshing)
        pages += numbered("a", 6)
        page.onDataRefresh()
        // Six rows are not fewer than five, so no footer follows.
        assertEquals(numbered("a", 6), rows(page))
        pages += null
        scroll(page, 10000)
        // A failed load-more appends its error row at the end.
        assertEquals(numbered("a", 6) + "Loading more failed", rows(page))
    }

    @Test
    fun lifecycleCellsObserveTheViewLifecycle() {
        open(listOf("life"))
        // The cell joins an already started lifecycle, so onStart follows the first load.
        assertEquals(listOf("load x", "start"), calls)
    }

    @Test
    fun discardedResponsesShowNoRows() {
        discard = true
        // A discarded first response leaves neither cells nor a status row.
        assertEquals(listOf<String>(), rows(open(listOf("a"))))
    }
}
