package service

import app.colormap.ConfigSource

/** The BFF config, [ConfigSource]. */
typealias IBffConfigService = ConfigSource
