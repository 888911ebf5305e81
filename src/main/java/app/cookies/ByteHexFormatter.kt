/*
 * Formats a byte as two lowercase hex digits, e.g. -1 becomes ff.
 */
package app.cookies

internal object ByteHexFormatter : (Byte) -> String {
    override fun invoke(num: Byte): String {
        return String.format("%02x", num)
    }
}
