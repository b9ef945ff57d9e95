package unnamed

/** Fetches the pages of an EasyViewModel and reports each through the callbacks it is given. */
interface EasyRepository {
    fun requestData(param: Any, onSuccess: (Any?) -> Unit, onError: (Int, Any?) -> Unit)

    fun loadMoreData(param: Any?, offset: Any?, onSuccess: (Any?) -> Unit, onError: (Int, Any?) -> Unit)
}
