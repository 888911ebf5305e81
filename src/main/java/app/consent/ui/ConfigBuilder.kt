package app.consent.ui

/** The options that UiUtils2.create hands to a caller's block before it makes a [Config]. */
class ConfigBuilder {
    var enabled: Boolean = false
}

/** A configuration made from a [ConfigBuilder]'s options (UiUtils2.create). */
class Config(options: ConfigBuilder) {
    val enabled: Boolean = options.enabled
}
