package app.prefs

import app.prefs.base.DefaultedPreference

/**
 * A settings property read and written under its name, with no default of its own. [flags] and
 * [flag] are kept as the call site passes them; reads and writes do not depend on them.
 */
class FlaggedPreference<T>(
    val flags: Int,
    reader: (String) -> Any?,
    writer: (String, Any?) -> Unit,
    val flag: Boolean,
) : DefaultedPreference<T>(reader, writer, null)
