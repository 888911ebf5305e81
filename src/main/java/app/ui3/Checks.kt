/*
 * Precondition helpers that throw IllegalArgumentException, IndexOutOfBoundsException or
 * NullPointerException with messages built by Guava's Strings.lenientFormat, plus validators for
 * HTTP header names and values and small extensions on OkHttp's Headers.Builder, Context and
 * ConsentLogSink. The index checks all share the message text produced by badPositionIndex. The
 * file-wide suppression lets this file use OkHttp internals such as namesAndValues and
 * isSensitiveHeader.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui3

import android.content.Context
import android.os.UserManager
import android.util.Log
import app.consent.ConsentLogSink
import app.consent2.LogLevel
import okhttp3.Headers.Builder as HeaderListBuilder
import com.google.common.base.Strings

@JvmField
var cachedChecksValue: androidx.compose.ui.graphics.vector.ImageVector? = null

/**
 * Builds a message and does not throw it, except when size is negative. Callers reach it only for
 * an out-of-range index, so a non-negative index means index > size; for example ("index", 5, 3)
 * gives "index (5) must not be greater than size (3)".
 */
fun badPositionIndex(desc: String, index: Int, size: Int): String {
    if (index < 0) {
        return Strings.lenientFormat("%s (%s) must not be negative", desc, index)
    } else if (size < 0) {
        throw IllegalArgumentException("negative size: $size")
    } else {
        return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
    }
}

/**
 * The message is a lenientFormat template whose single %s is filled with errorArg.
 */
fun checkArgument(condition: Boolean, message: String, errorArg: Long) {
    if (!condition) {
        throw IllegalArgumentException(Strings.lenientFormat(message, errorArg))
    }
}

fun checkElementIndex(index: Int, size: Int) {
    var s: String
    // The valid range is 0 until size. For example, index 3 with size 3 fails with "index (3) must
    // be less than size (3)", and index 0 with size -1 throws IllegalArgumentException instead.
    if (index < 0 || index >= size) {
        if (index < 0) {
            s = Strings.lenientFormat("%s (%s) must not be negative", "index", index)
        } else if (size < 0) {
            throw IllegalArgumentException("negative size: $size")
        } else {
            s = Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
        }
        throw IndexOutOfBoundsException(s)
    }
}

fun checkNotNull(expr: Any?, message: String) {
    if (expr == null) {
        throw NullPointerException(message)
    }
}

/**
 * Unlike checkElementIndex, index == size passes here, so the end position of a sequence is
 * accepted.
 */
fun checkPositionIndex(index: Int, size: Int) {
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException(badPositionIndex("index", index, size))
    }
}

fun checkPositionIndexes(start: Int, end: Int, size: Int) {
    var s: String
    // Valid only when 0 <= start <= end <= size. The message names the first failing bound; for
    // example, start 4, end 2, size 5 reports "end index (2) must not be less than start index
    // (4)".
    if (start < 0 || end < start || end > size) {
        if (start < 0 || start > size) {
            s = badPositionIndex("start index", start, size)
        } else if (end < 0 || end > size) {
            s = badPositionIndex("end index", end, size)
        } else {
            s = Strings.lenientFormat("end index (%s) must not be less than start index (%s)", end, start)
        }
        throw IndexOutOfBoundsException(s)
    }
}

fun HeaderListBuilder.addHeader(name: String, value: String) {
    // Name and trimmed value are stored as consecutive entries of the builder's flat list, so
    // whitespace at either end of the value is dropped.
    namesAndValues.add(name)
    namesAndValues.add(value.trim())
}

fun checkHeaderName(name: String) {
    if (name.length > 0) {
        val length = name.length
        for (i in 0 until length) {
            val c = name[i]
            // Only printable ASCII from '!' to '~' is allowed, which rejects space, control
            // characters, DEL and non-ASCII. The code is padded to two hex digits, so a tab is
            // reported as 0x09.
            if (c >= '!' && c < '\u007f') {
                continue
            } else {
                val hexString = Integer.toString(c.code, 16)
                val tempStr = StringBuilder("Unexpected char 0x").append(if (hexString.length < 2) "0$hexString" else hexString)
                    .append(" at ").append(i).append(" in header name: ").append(name)
                throw IllegalArgumentException(tempStr.toString())
            }
        }
        return
    } else {
        throw IllegalArgumentException("name is empty")
    }
}

fun checkHeaderValue(value: String, name: String) {
    val length = value.length
    for (i in 0 until length) {
        val c = value[i]
        // Values also allow space and tab, but not other control characters, DEL or non-ASCII.
        if (c != '\t' && (c < ' ' || c >= '\u007f')) {
            val hexString = Integer.toString(c.code, 16)
            val tempStr = StringBuilder("Unexpected char 0x")
                .append(if (hexString.length < 2) "0$hexString" else hexString)
                    .append(" at ").append(i).append(" in ").append(name).append(" value").append(if (okhttp3.internal.isSensitiveHeader(name)) "" else ": " + value);
            throw IllegalArgumentException(tempStr.toString())
        }
    }
}

fun Context.isUserUnlocked2(): Boolean {
    // Asks the system UserManager whether the current user is unlocked.
    return getSystemService(UserManager::class.java).isUserUnlocked
}

fun ConsentLogSink.logDebug(message: String, tag: LogLevel) {
    // The output always goes to Log.d under the tag ConsentSdk, whatever LogLevel is passed.
    Log.d("ConsentSdk", message)
}

fun ConsentLogSink.logInfo(message: String) {
    // Because it routes through logDebug, INFO messages are also written at debug priority.
    logDebug(message, LogLevel.INFO)
}
