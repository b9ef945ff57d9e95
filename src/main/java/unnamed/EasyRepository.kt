/*
 * Where an EasyViewModel gets pages: requestData for a first page and loadMoreData for the one
 * after offset, with results going to onSuccess and errors to onError.
 */
package unnamed

interface EasyRepository {
    fun requestData(param: Any, onSuccess: (Any?) -> Unit, onError: (Int, Any?) -> Unit)

    fun loadMoreData(param: Any?, offset: Any?, onSuccess: (Any?) -> Unit, onError: (Int, Any?) -> Unit)
}
