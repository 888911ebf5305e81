/*
 * Keeps PreferenceManager as TypeReference's type argument, so ProvideAppContent can read it
 * through superType.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.theme2

import org.kodein.type.TypeReference

import app.settings.PreferenceManager

class DataSourceTypeToken() : TypeReference<PreferenceManager>() {
    // The argument is ignored.
    constructor(marker: Int) : this()
}
