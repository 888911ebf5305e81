package app.prefs

import app.prefs.base.DefaultedPreference

/** A settings property read and written under its name, with no default of its own. */
class PlainPreference<T>(
    reader: (String) -> Any?,
    writer: (String, Any?) -> Unit,
) : DefaultedPreference<T>(reader, writer, null)
