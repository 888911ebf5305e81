package consentstate

/** The consent repository's cache is the memory and disk cache of the consent values. */
typealias ConsentCache = app.consent2.DiskCache
