package app.settings

// The app's settings go by several names in the code; all of them are AppSettings.

/** The app's settings, [AppSettings]. */
typealias PreferenceManager = AppSettings

/** The app's settings, [AppSettings]. */
typealias IPreferenceManager = AppSettings

/** The app's settings, [AppSettings]. */
typealias PreferenceManagerImpl = AppSettings
