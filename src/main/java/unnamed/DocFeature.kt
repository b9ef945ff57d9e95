package unnamed

/** Switches of the document views. */
object DocFeature {
    /** Answers document requests from the resources held locally (ResourceInterceptor). */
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
