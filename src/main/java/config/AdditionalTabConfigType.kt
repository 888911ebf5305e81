package config

import kotlinx.serialization.Serializable

/**
 * The kind of an extra bottom-navigation tab in the BFF config. Its entries are not known from
 * the code yet: until they are, a config that lists additionalTabs fails to decode, and
 * AppSettings.bffConfig gives its built-in default.
 */
@Serializable
internal enum class AdditionalTabConfigType
