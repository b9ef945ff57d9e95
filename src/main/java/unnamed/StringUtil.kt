package unnamed

/**
 * Lowercase hex, two digits per byte: bytes 10 and -1 give 0aff.
 */
object StringUtil {
    fun bytes2HexString(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }
}
