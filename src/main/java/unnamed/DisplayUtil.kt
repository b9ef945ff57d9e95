/*
 * Helpers; resources come through AppContext.context.
 */
package unnamed

import android.graphics.drawable.Drawable

object DisplayUtil {
    /**
     * Rounds to the nearest pixel: 3 dp at density 2.75 is 8.25, plus 0.5 is 8.75, which truncates
     * to 8.
     */
    fun dpToPx(dp: Int) = (dp * AppContext.context.resources.displayMetrics.density + 0.5f).toInt()

    fun getDrawable(id: Int): Drawable? = AppContext.context.getDrawable(id)
}

object TextHelper {
    fun safeString(text: String?) = text ?: ""
}
