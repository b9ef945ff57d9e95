/*
 * A list row: EasyAdapter has the first cell of each class build the view, and every cell of that
 * class bind its own data into it.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

/** A row of an EasyAdapter: cells of one class share their views. */
abstract class BaseCell<DATA>(var data: DATA?) {
    abstract fun onCreateView(parent: ViewGroup): View

    open fun onBindView(view: View) {}
}
