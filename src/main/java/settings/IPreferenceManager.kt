package settings

import app.settings.AppSettings
import app.settings.PreferenceAccessor
import app.settings.SettingsWriter

// Names under which the application and the player read the app's settings.

/** The app's settings, [AppSettings]. */
typealias IPreferenceManager = AppSettings

/** The app's settings, [AppSettings]. */
typealias PreferenceManagerImpl = AppSettings

/** The reader behind a preference delegate of AppSettings, [PreferenceAccessor]. */
typealias PreferenceValueReader = PreferenceAccessor

/** The writer behind a preference delegate of AppSettings, [SettingsWriter]. */
typealias PreferenceWriter = SettingsWriter
