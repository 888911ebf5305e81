package se.norsazo.svti.android.nyhetsapp.dependecy

import app.settings.SettingsStore
import org.kodein.type.r_2

/**
 * Kodein type token for [SettingsStore].
 */
class SettingsStoreTypeRef() : r_2<SettingsStore>() {
    /**
     * Ignores its Int argument and builds the same token as the no-argument constructor.
     */
    constructor(i: Int) : this()
}
