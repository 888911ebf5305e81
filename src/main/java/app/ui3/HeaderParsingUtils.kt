package app.ui3

import io.ktor.http.HeaderValueParam

/** The header value parser's string helpers that IoMimeUtils.parseContentType calls. */
object HeaderParsingUtils {
    /** The text between [start] and [end], trimmed. */
    fun substring(text: String, start: Int, end: Int): String = text.substring(start, end).trim()

    /** Adds the parameter named by the text between [start] and [end]; a blank name adds none. */
    fun addParameter(params: Lazy<ArrayList<HeaderValueParam>>, text: String, start: Int, end: Int, value: String) {
        val name = substring(text, start, end)
        if (name.isEmpty()) return
        params.value.add(HeaderValueParam(name, value))
    }
}
