package settings

import app.settings.AppSettings

/** Whether the content's web pages are asked to show their sources (the stored "includeSources", off by default). */
fun AppSettings.includeSources(): Boolean = getPreferences().getBoolean("includeSources", false)
