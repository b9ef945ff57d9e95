/*
 * Page-load outcomes: EasySuccessData holds the page, and EasyErrorData holds a code and an error.
 */
package unnamed

/** One outcome of a page load; fromLoadMore tells a later page from the first. */
open class EasyData<DATA>(val fromLoadMore: Boolean)

class EasySuccessData<DATA>(val data: DATA, fromLoadMore: Boolean) : EasyData<DATA>(fromLoadMore)

class EasyErrorData<DATA>(val errorCode: Int, val errorMsg: Any?, fromLoadMore: Boolean) : EasyData<DATA>(fromLoadMore)
