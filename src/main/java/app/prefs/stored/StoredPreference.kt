package app.prefs.stored

import app.prefs.base.DefaultedPreference

/**
 * A settings property read and written under its name, with no default of its own. [flags] is
 * kept as the call site passes it; reads and writes do not depend on it.
 */
class StoredPreference<T>(
    val flags: Int,
    reader: (String) -> Any?,
    writer: (String, Any?) -> Unit,
) : DefaultedPreference<T>(reader, writer, null)
