/*
 * Converts between integer role bit masks and kind names for video, audio and text tracks, and
 * between audio kinds and language codes with private-use subtags. When decoding a role, 0 and 1
 * count as the main role. Flag bits are then tested in a fixed order, and the first match wins.
 * Encoding maps each known kind to its flag and any unknown name to 1.
 */
package se.norsazo.player.common.util

import se.norsazo.player.common.model.state.AudioPreference
import java.util.Locale

/**
 * Uppercases only a lowercase first character, using the default locale's title case; any other
 * first character and empty strings come back unchanged.
 */
fun String.capitalize(): String {
    if (isNotEmpty()) {
        return replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(
                Locale.getDefault()
            ) else it.toString()
        }
    }
    return this
}

/**
 * True when every set bit of other is also set here; for example, 257 contains 256 because 257 or
 * 256 is 257.
 */
fun Int.bitwiseContains(other: Int): Boolean = bitwiseUnion(other) == this

fun Boolean?.toInt() = if (this == true) 1 else 0

fun Int.bitwiseUnion(other: Int): Int = this or other

/**
 * Holds only for 0 and 1, since 1 or this equals 1 only when no bit above the lowest is set.
 */
fun Int.bitwiseIsMain() =
    1.bitwiseContains(this) || 0.bitwiseContains(this)

fun Int.bitwiseExclude(other: Int): Int = this and other.inv()

fun Int.videoRoleToKind(): String =
    if (bitwiseIsMain()) {
        "Original"
    } else {
        // Example: 257 is not main and contains 256, so it maps to SignInterpreted; any other
        // non-main role falls back to Original.
        if (bitwiseContains(256)) {
            "SignInterpreted"
        } else {
            "Original"
        }
    }

fun String.videoKindToRole(): Int =
    if (this.equals("Original", true)) {
        1
    } else {
        if (this.equals("SignInterpreted", true)) {
            256
        } else {
            1
        }
    }

fun Int.audioRoleToKind(): String =
    if (bitwiseIsMain()) {
        "Original"
    } else {
        // Flags are tested in order, so a role carrying both 16 and 512 yields SpokenCaptions.
        if (bitwiseContains(16)) {
            "SpokenCaptions"
        } else {
            if (bitwiseContains(512)) {
                "AudioDescribed"
            } else {
                if (bitwiseContains(
                        2048
                    ) || bitwiseContains(2)
                ) {
                    "EnhancedDialogue"
                } else "Original"
            }
        }
    }

fun String.audioKindToRole(): Int =
    when {
        this.equals("Original", true) -> {
            1
        }
        this.equals("SpokenCaptions", true) -> {
            16
        }
        this.equals("AudioDescribed", true) -> {
            512
        }
        this.equals("EnhancedDialogue", true) -> {
            // Encodes as 2050, which audioRoleToKind reads back as EnhancedDialogue because
            // neither 16 nor 512 is set.
            2 or 2048
        }
        else -> {
            // catch unknown
            1
        }
    }

fun Int.textRoleToKind(): String =
    if (bitwiseIsMain()) {
        "OpenCaptions"
    } else {
        if (bitwiseContains(64)) {
            "ClosedCaptions"
        } else {
            "OpenCaptions"
        }
    }

fun String.textKindToRole(): Int =
    when {
        this.equals("OpenCaptions", true) -> {
            1
        }
        this.equals("ClosedCaptions", true) -> {
            64
        }
        else -> {
            // catch unknown
            1
        }
    }

/**
 * Keeps only the part before the first hyphen, so sv-SE gives sv, and null gives sv.
 */
fun String?.toLanguageCode() = this?.split("-")?.get(0) ?: "sv"

/**
 * Unlike the kind-to-role functions, this match is case-sensitive, and any unknown kind returns sv
 * whatever languageCode was passed.
 */
fun String.audioKindToLanguageCode(languageCode: String) =
    when (this) {
        "Original" -> {
            languageCode
        }
        "EnhancedDialogue" -> {
            languageCode + "-x-tydligaretal"
        }
        "AudioDescribed" -> {
            languageCode + "-x-ad"
        }
        "SpokenCaptions" -> {
            languageCode + "-x-tal"
        }
        else -> {
            // catch unknown
            "sv"
        }
    }

fun AudioPreference.audioRoleToKind(): String =
    // Only a language code with a subtag can carry a kind
    if (languageCode == null || languageCode.contains("-")) {
        if (languageCode != null && languageCode.contains("-x-tal")) {
            "SpokenCaptions"
        } else {
            if (languageCode != null && languageCode.contains("-x-ad")) {
                "AudioDescribed"
            } else {
                if (languageCode != null && languageCode.contains("-x-tydligaretal")) {
                    "EnhancedDialogue"
                } else {
                    "Original"
                }
            }
        }
    } else {
        "Original"
    }

fun String?.audioLanguageToKind(): String =
    // Only a language code with a subtag can carry a kind
    if (this == null || this.contains("-")) {
        if (this != null && this.contains("-x-tal")) {
            "SpokenCaptions"
        } else {
            if (this != null && this.contains("-x-ad")) {
                "AudioDescribed"
            } else {
                if (this != null && this.contains("-x-tydligaretal")) {
                    "EnhancedDialogue"
                } else {
                    "Original"
                }
            }
        }
    } else {
        "Original"
    }
