/*
 * Maps each image kind to its URL path segment; the clean and plain variants share one segment.
 */
package se.norsazo.player.common.util

enum class ImageType(val type: String) {
    Wide("wide"),
    CleanWide("wide"),
    Portrait("twothree"),
    CleanPortrait("twothree"),
    Imax("imax"),
    Square("square"),
    Logotype("logotype"),
    Original("original")
}
