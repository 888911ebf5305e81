package app.theme2

import org.kodein.type.r_2

import app.settings.PreferenceManager

/**
 * ProvideAppContent resolves PreferenceManager from the DI container using this token's type.
 */
class DataSourceTypeToken() : r_2<PreferenceManager>() {
    // The argument is ignored.
    constructor(marker: Int) : this()
}
