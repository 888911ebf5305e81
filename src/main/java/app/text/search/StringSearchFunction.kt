/*
 * Dispatches on a mode fixed at construction. In modes 0 and 1 the two arguments are a Composer
 * and changed flags, and the list goes to ListContent or ListItems. In every other mode they are a
 * CharSequence and a start index, and the list serves as search patterns. The search reports the
 * earliest index where some pattern matches, together with that pattern's length.
 */
package app.text.search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.ListContent
import app.ui.ListItems

/**
 * Two-argument function shared by several call sites. Modes 0 and 1 recompose a list
 * composable. Any other mode looks for the first of [items] in a char sequence from a
 * start index and returns (index, matched length), or null.
 */
class StringSearchFunction private constructor(
    private val mode: Int,
    private val items: List<*>,
) : (Any?, Any?) -> Any? {
    constructor(id: Int, mode: Int, items: List<*>) : this(mode, items)
    /**
     * The single-list form selects the search mode.
     */
    constructor(items: List<*>) : this(2, items)

    override fun invoke(first: Any?, second: Any?): Any? {
        when (mode) {
            0 -> {
                val composer = first as Composer
                second as Int
                // Flag 1 asks the callee to recompose rather than skip.
                ListContent(items, composer, updateChangedFlags(1))
                return Unit
            }
            1 -> {
                val composer = first as Composer
                second as Int
                ListItems(items, composer, updateChangedFlags(1))
                return Unit
            }
            else -> {
                val charSequence = first as CharSequence
                val startIndex = second as Int
                @Suppress("UNCHECKED_CAST")
                val strings = items as Collection<String>
                // With exactly one pattern the search is a plain indexOf from startIndex.
                val match: Pair<Int, String>? = if (strings.size == 1) {
                    val string = strings.single()
                    val i = charSequence.indexOf(string, startIndex)
                    if (i >= 0) Pair(i, string) else null
                } else {
                    var found: Pair<Int, String>? = null
                    // Every index up to and including the length is tried.
                    val range = startIndex.coerceAtLeast(0)..charSequence.length
                    // At each index the patterns are tried in list order and the first match wins,
                    // even if a later pattern is longer: with patterns a and ab in "ab" from 0 the
                    // result is (0, 1). A startIndex past the length gives an empty range and
                    // null, as does an empty pattern list.
                    if (charSequence is String) {
                        for (idx in range) {
                            // The match is case-sensitive and fails when the pattern would run
                            // past the end of the sequence.
                            val string = strings.firstOrNull { pattern ->
                                pattern.regionMatches(0, charSequence, idx, pattern.length, false)
                            }
                            if (string != null) {
                                found = Pair(idx, string)
                                break
                            }
                        }
                    } else {
                        for (idx in range) {
                            val string = strings.firstOrNull { pattern ->
                                pattern.regionMatches(0, charSequence, idx, pattern.length, false)
                            }
                            if (string != null) {
                                found = Pair(idx, string)
                                break
                            }
                        }
                    }
                    found
                }
                // Only the index and the matched pattern's length are returned; for example "ab"
                // with the single pattern b gives (1, 1).
                return match?.let { r -> Pair(r.first, r.second.length) }
            }
        }
    }
}
