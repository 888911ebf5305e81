/*
 * Stores one value under a given key in the AppSettings preferences file, acting as the write
 * function that AppSettings passes to its property delegates.
 */
package app.settings

import app.time.ExpiringTimestamp

class SettingsWriter(
    private val settings: AppSettings,
    private val caseIndex: Int
) : (String, Any?) -> Unit {

    override fun invoke(key: String, value: Any?) {
        // The only branch is else, so caseIndex does not affect storage. Each call opens its own
        // editor and applies it asynchronously. An ExpiringTimestamp is saved as its toString
        // text, and null or any other type throws before anything is written.
        when (caseIndex) {
            else -> {
                // Every case stores the value with the editor method that matches its type
                when (value) {
                    is String -> settings.openEditor().putString(key, value)
                    is Boolean -> settings.openEditor().putBoolean(key, value)
                    is Int -> settings.openEditor().putInt(key, value)
                    is Float -> settings.openEditor().putFloat(key, value)
                    is Long -> settings.openEditor().putLong(key, value)
                    is ExpiringTimestamp -> settings.openEditor().putString(key, value.toString())
                    else -> throw IllegalStateException("No handler found")
                }.apply()
            }
        }
    }
}
