package app.ui3

import java.net.ProtocolException

abstract class StatusLineParser {

    companion object {

        /**
         * Returns a new instance with both values set to 1.
         */
        val UnityScale: androidx.compose.ui.unit.Density
            get() = androidx.compose.ui.unit.Density(1f, 1f)

        var sInstance: androidx.compose.ui.graphics.vector.ImageVector? = null

        fun checkNotNegative(value: Long, name: String) {
            require(value >= 0) { "$name ($value) must be >= 0" }
        }

        /**
         * Accepts only "HTTP/1.0", "HTTP/1.1", "ICY" (read as HTTP/1.0) and "SOURCETABLE" (read as
         * HTTP/1.1). Any other prefix throws ProtocolException.
         */
        fun parseStatusLine(statusLine: String): okhttp3.internal.http.StatusLine {
            // H T T P / 1 . 1   2 0 0   T e m p o r a r y   R e d i r e c t
            // 0 1 2 3 4 5 6 7 8 9 10 11 12...
            // ICY 200 OK
            // SOURCETABLE 200 OK

            // Parse protocol like "HTTP/1.1" followed by status message.
            val start: Int
            val httpVersion: okhttp3.Protocol

            if (statusLine.startsWith("HTTP/1.")) {
                // HTTP/1.1 200 OK or HTTP/1.0 200 OK
                if (statusLine.length < 9 || statusLine[8] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                // Any digit other than 0 or 1 is rejected.
                val version = statusLine[7] - '0'
                if (version == 0) {
                    httpVersion = okhttp3.Protocol.HTTP_1_0
                } else if (version == 1) {
                    httpVersion = okhttp3.Protocol.HTTP_1_1
                } else {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                start = 9
            } else if (statusLine.startsWith("ICY ")) {
                httpVersion = okhttp3.Protocol.HTTP_1_0
                start = 4
            } else if (statusLine.startsWith("SOURCETABLE ")) {
                httpVersion = okhttp3.Protocol.HTTP_1_1
                start = 12
            } else {
                throw ProtocolException("Unexpected status line: $statusLine")
            }

            // Parse response code like "200". Always 3 digits.
            var end = start + 3
            // A line cut off inside the code, such as "ICY 20", throws.
            if (statusLine.length < end) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }

            val responseCode = statusLine.substring(start, end).toIntOrNull()
                ?: throw ProtocolException("Unexpected status line: $statusLine")

            // This has no reason phrase!
            var reason = ""
            if (statusLine.length > end) {
                // Format is like "HTTP/1.1 200 Temporary Redirect"
                // Skip past the first space after response code.
                if (statusLine[end] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                // start + 4 is end + 1, so the separating space is dropped. For example, "HTTP/1.1
                // 200 OK" gives code 200 and reason "OK".
                reason = statusLine.substring(start + 4)
            }

            return okhttp3.internal.http.StatusLine(
                httpVersion,
                responseCode,
                reason
            )
        }
    }
}
