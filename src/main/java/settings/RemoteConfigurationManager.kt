package settings

import app.settings.RemoteConfig
import app.settings.RemoteConfigDefaults

// Names under which the application, the splash screen and the player read the remote
// configuration.

/** The app's remote configuration, [RemoteConfig]. */
typealias RemoteConfigurationManager = RemoteConfig

/** The app's remote configuration, [RemoteConfig]. */
typealias IRemoteConfigurationManager = RemoteConfig

/** Its implementation, [RemoteConfigDefaults]. */
typealias RemoteConfigurationManagerImpl = RemoteConfigDefaults

/** Its implementation, [RemoteConfigDefaults]. */
typealias RemoteConfigManagerImpl = RemoteConfigDefaults
