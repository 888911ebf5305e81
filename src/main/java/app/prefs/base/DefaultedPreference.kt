package app.prefs.base

import kotlin.reflect.KProperty

/**
 * A settings property stored under its own name: a read asks [reader] for the property's name and
 * gives [default] when that returns null; a write hands the name and the value to [writer].
 * The other preference delegates of AppSettings are this one without a default.
 */
open class DefaultedPreference<T>(
    val reader: (String) -> Any?,
    val writer: (String, Any?) -> Unit,
    val default: T?,
) {
    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T =
        (reader(property.name) ?: default) as T

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        writer(property.name, value)
    }
}
