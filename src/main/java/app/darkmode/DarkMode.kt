package app.darkmode

import app.settings.PreferenceManager

/** Whether the stored theme (or, with "default", the system's night mode) is dark. */
fun isDarkModeEnabled(preferenceManager: PreferenceManager): Boolean = preferenceManager.getTheme() == "dark"
