package app.settings

// The remote configuration goes by several names in the code; all of them are RemoteConfig,
// which RemoteConfigDefaults implements.

/** The app's remote configuration, [RemoteConfig]. */
typealias RemoteConfigManager = RemoteConfig

/** The app's remote configuration, [RemoteConfig]. */
typealias RemoteConfigProvider = RemoteConfig
