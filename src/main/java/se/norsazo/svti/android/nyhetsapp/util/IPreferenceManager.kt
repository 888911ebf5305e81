package se.norsazo.svti.android.nyhetsapp.util

import app.settings.AppSettings

/** The app's settings, [AppSettings]. */
typealias IPreferenceManager = AppSettings
