/*
 * Maps a preference key to its stored value, with kind choosing the type and default. Kinds 0 and
 * 1, and any other kind not listed, read strings, kind 2 reads an ExpiringTimestamp, and kinds 3
 * to 5 read booleans.
 */
package app.settings

import app.time.ExpiringTimestamp

class PreferenceAccessor(
    val kind: Int,
    val prefs: AppSettings,
) : (String) -> Any? {
    /** The argument order of SettingsReader(settings, kind), as AppSettings writes it. */
    constructor(prefs: AppSettings, kind: Int) : this(kind, prefs)

    override fun invoke(key: String): Any? {
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind != 3) {
                        if (kind != 4) {
                            if (kind != 5) {
                                // Negative kinds and kinds above 5 end up here.
                                return read(key, "http://10.0.2.2:3333/")
                            }
                            return read(key, false)
                        }
                        return read(key, true)
                    }
                    return read(key, false)
                }
                // Gives null when the key is missing or its text fails to parse.
                return read<ExpiringTimestamp>(key, null)
            }
            return read<String>(key, null)
        }
        return read(key, "https://www.newsapp.example")
    }

    // Reads the preference stored under key as T, or default when it is missing.
    private inline fun <reified T : Any> read(key: String, default: T?): T? {
        // Strings are read with a null default and fall back through the elvis below. Any unlisted
        // type throws IllegalStateException.
        val value: Any? = when (T::class) {
            String::class -> prefs.preferences.getString(key, null)
            Boolean::class -> prefs.preferences.getBoolean(key, default as Boolean)
            Int::class -> prefs.preferences.getInt(key, default as Int)
            Float::class -> prefs.preferences.getFloat(key, default as Float)
            Long::class -> prefs.preferences.getLong(key, default as Long)
            ExpiringTimestamp::class -> runCatching { ExpiringTimestamp.parse(prefs.preferences.getString(key, null)) }
                    .getOrDefault(null)
            else -> throw IllegalStateException("Not found")
        }
        return value as T? ?: default
    }
}
