/*
 * A RecyclerView adapter over one list that holds both data cells and StatusCell rows. Each cell
 * class gets a view type the first time it is asked for. Cells that are lifecycle observers
 * observe the owner's lifecycle while they are listed. Only notify = true and the show methods
 * tell RecyclerView of changes.
 */
package unnamed

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wework.common.list.LoadMoreDirection
import com.wuhanrt.wx.R

/** A list's cells and status rows; cells that are lifecycle observers observe the owner's. */
class EasyAdapter(private val owner: LifecycleOwner) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Data and status cells in display order; status rows sit at index 0 or at the end.
     */
    private val cells = ArrayList<BaseCell<out Any>>()
    /**
     * The index is the view type: one sample cell per class, in the order the classes were first
     * seen.
     */
    private val viewTypes = ArrayList<BaseCell<out Any>>()

    override fun getItemCount() = cells.size

    override fun getItemViewType(position: Int): Int {
        // For cells [Row, Row, LifeCell]: position 0 adds Row as type 0, position 2 adds LifeCell
        // as type 1, and position 1 finds type 0.
        val type = viewTypes.indexOfFirst { it.javaClass == cells[position].javaClass }
        if (type >= 0) return type
        viewTypes.add(cells[position])
        return viewTypes.size - 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(viewTypes[viewType].onCreateView(parent)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = cells[position].onBindView(holder.itemView)

    /**
     * Also true when there are no cells at all.
     */
    fun isEmpty() = cells.all { it is StatusCell }

    fun setCells(list: List<BaseCell<out Any>>, notify: Boolean) {
        // Observers are removed before the cells are cleared, so cells that were replaced get no
        // more lifecycle events; status rows go too.
        cells.filterIsInstance<LifecycleObserver>().forEach(owner.lifecycle::removeObserver)
        cells.clear()
        // New cells always go at the bottom, without a footer.
        addCells(list, false, LoadMoreDirection.BOTTOM, notify)
    }

    fun addCells(list: List<BaseCell<out Any>>, noMore: Boolean, direction: LoadMoreDirection, notify: Boolean) {
        // An observer added to a lifecycle that has already started is brought up to its current
        // state, which is why LifeCell gets onStart.
        list.filterIsInstance<LifecycleObserver>().forEach(owner.lifecycle::addObserver)
        // TOP inserts the whole list ahead of the old cells in its own order: [b1] added to [a1,
        // a2] gives [b1, a1, a2].
        cells.addAll(if (direction == LoadMoreDirection.TOP) 0 else cells.size, list)
        if (noMore) {
            // The footer goes at the same end as the new rows; at the top it lands at index 0,
            // above them.
            addNoMoreFooter(direction)
        }
        if (notify) {
            notifyDataSetChanged()
        }
    }

    fun addNoMoreFooter(direction: LoadMoreDirection) = addStatus(R.string.list_no_more, direction == LoadMoreDirection.TOP)

    /**
     * Removes only status rows, without notifying.
     */
    fun clearStatus() = cells.removeAll { it is StatusCell }

    fun showEmpty() = showStatus(R.string.list_empty, true)

    fun showRefreshError() = showStatus(R.string.list_refresh_error, true)

    fun showLoadMoreError() = showStatus(R.string.list_load_more_error, false)

    private fun showStatus(text: Int, top: Boolean) {
        // A new status replaces any old one, so an error row never stacks on a no-more footer.
        clearStatus()
        addStatus(text, top)
        notifyDataSetChanged()
    }

    /**
     * Does not notify; addNoMoreFooter relies on its caller to do so.
     */
    private fun addStatus(text: Int, top: Boolean) = cells.add(if (top) 0 else cells.size, StatusCell(text))

    private class StatusCell(text: Int) : BaseCell<Int>(text) {
        override fun onCreateView(parent: ViewGroup): View = TextView(parent.context).apply { gravity = Gravity.CENTER }

        // data is a string resource id, set by the constructor.
        override fun onBindView(view: View) = (view as TextView).setText(data!!)
    }
}
