/*
 * Holds one optional prefix string that several unrelated roles use: logging to the PlayCore tag
 * as "prefix : message", matching a text span, reporting custom-command errors, hashing a seed to
 * a percentage, and carrying a Dolby Vision codec string built by parseDolbyInfo. Each constructor
 * sets kind: 0 for parsed codecs, 4 for the UID/PID tag, 6 for the no-arg form, and the caller's
 * type otherwise. kind only changes toString. The no-arg constructor leaves prefix null, so
 * computeSeedPercent throws and every message starts with "null".
 */
package app.logging

import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import app.hashing.SeedHashConstants
import J2.y_2
import S3.i1_2
import java.math.BigInteger
import java.util.IllegalFormatException
import java.util.Locale

class TaggedLogger : n8.r_2, p2.l {

    var prefix: String? = null
    val kind: Int

    constructor(text: String?, type: Int) {
        kind = type
        prefix = text
    }

    override fun a(): Any {
        return this
    }

    override fun b(value: Any?) {
        // Only the type is checked; a success needs no further handling.
        val result = value as i1_2
    }

    // Marks the span as excluded when it equals the prefix and stops processing.
    override fun c(span: CharSequence, start: Int, end: Int, result: p2.s_2): Boolean {
        if (TextUtils.equals(span.subSequence(start, end), this.prefix)) {
            // Keeps the low two bits, sets bit 2 and clears the rest, so 11 (1011) becomes 7
            // (0111).
            result.c = 4 or (3 and result.c)
            return false
        }
        return true
    }

    // Hashes prefix + seed and maps it to a value between 0 and 99.99.
    fun computeSeedPercent(seed: String): Float {
        val seedBytes = (prefix!! + seed).toByteArray(Charsets.UTF_8)
        var hash = SeedHashConstants.INITIAL
        for (b in seedBytes) {
            hash = hash
                .xor(BigInteger.valueOf((b.toInt() and 0xff).toLong()))
                .multiply(SeedHashConstants.MULTIPLIER)
                .mod(SeedHashConstants.MODULUS)
        }
        // abs and mod 10000 give 0..9999, and dividing by 100 turns 2345 into 23.45.
        return (hash.abs().mod(BigInteger.valueOf(10000)).toInt() / 100f)
    }

    fun logDebug(msg: String, vararg params: Any?) {
        // The level check comes first so formatting is skipped when DEBUG is off.
        if (Log.isLoggable("PlayCore", Log.DEBUG)) {
            Log.d("PlayCore", formatMessage(prefix, msg, *params))
        }
    }

    override fun g(error: Throwable) {
        J2.a_2.t("MediaNtfMng", "custom command " + prefix + " produced an error: " + error.message, error)
    }

    fun logError(error: RemoteException, msg: String, vararg params: Any?) {
        if (Log.isLoggable("PlayCore", Log.ERROR)) {
            Log.e("PlayCore", formatMessage(prefix, msg, *params), error)
        }
    }

    fun logInfo(msg: String, vararg params: Any?) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", formatMessage(prefix, msg, *params))
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 2 prints the prefix, so codec holders (kind 0) keep the default text.
            2 -> prefix.toString()
            else -> super.toString()
        }
    }

    companion object {
        // Builds a Dolby Vision codec string from the profile and level bits.
        fun parseDolbyInfo(data: y_2): TaggedLogger? {
            data.K(2)
            val firstByte = data.x()
            val profile = firstByte shr 1
            // Bit 0 of the first value becomes bit 5, and bits 3..7 of the second fill bits 0..4;
            // values 16 and 48 give profile 8, level 6 and "dvhe.08.06".
            val level = firstByte and 1 shl 5 or (data.x() shr 3 and 31)

            val format = when (profile) {
                4,
                5,
                7,
                8 -> "dvhe"

                9 -> "dvav"

                10 -> "dav1"

                else -> return null
            }

            // Values below 10 are zero-padded to two digits.
            val levelPart = (if (level < 10) ".0" else ".") + level
            val profilePart = (if (profile < 10) ".0" else ".") + profile

            val mimeType = format + profilePart + levelPart

            return TaggedLogger(mimeType, 0)
        }

        fun formatMessage(prefix: String?, msg: String, vararg params: Any?): String {
            var message = msg
            // Without params the message never reaches String.format, so a literal % is kept.
            if (params.isNotEmpty()) {
                try {
                    message = String.format(Locale.US, message, *params)
                } catch (e: IllegalFormatException) {
                    Log.e("PlayCore", "Unable to format $message", e)
                    // On a bad pattern the raw params are appended instead of failing.
                    message += " [" + TextUtils.join(", ", params) + ']'
                }

            }
            return prefix + " : " + message
        }
    }

    constructor() {
        kind = 6
    }

    constructor(tag: String) {
        kind = 4
        prefix = ("UID: [" + android.os.Process.myUid() + "]  PID: [" + android.os.Process.myPid() + "] ") + tag
    }
}
