package app.settings

/** The reader that AppSettings gives its preference delegates: [PreferenceAccessor]. */
typealias SettingsReader = PreferenceAccessor
