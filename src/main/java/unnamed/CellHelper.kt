package unnamed

/**
 * Calls notifyDataSetChanged only when notify is true; with false it does nothing.
 */
object CellHelper {
    /** Shows the cells that were set or added without notifying. */
    fun refresh(adapter: EasyAdapter, notify: Boolean) {
        if (notify) {
            adapter.notifyDataSetChanged()
        }
    }
}
