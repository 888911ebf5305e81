package app.prefs.simple

import app.prefs.base.DefaultedPreference

/** A settings property read and written under its name, with no default of its own. */
class SimplePreference<T>(
    reader: (String) -> Any?,
    writer: (String, Any?) -> Unit,
) : DefaultedPreference<T>(reader, writer, null)
