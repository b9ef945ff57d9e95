/*
 * The application; onCreate stores it in context for helpers such as DisplayUtil, and reading
 * context earlier throws.
 */
package unnamed

import android.app.Application
import android.content.Context

/** The application; its context serves code that has none of its own. */
class AppContext : Application() {
    override fun onCreate() {
        super.onCreate()
        context = this
    }

    companion object {
        lateinit var context: Context
    }
}
