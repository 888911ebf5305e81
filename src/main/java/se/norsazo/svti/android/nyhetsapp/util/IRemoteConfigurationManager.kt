package se.norsazo.svti.android.nyhetsapp.util

import app.settings.RemoteConfig

/** The app's remote configuration, [RemoteConfig]. */
typealias IRemoteConfigurationManager = RemoteConfig
