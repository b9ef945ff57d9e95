/*
 * Process-wide flags for document loading; a change lasts until something sets them back.
 */
package unnamed

object DocFeature {
    var localDiff = true
    val cache = Cache()

    class Cache {
        var offline = false

        fun isOffline() = offline
    }
}

/** When the document being shown began to open. */
object PageTimer {
    var startTime = 0L
}
