package se.norsazo.svti.android.nyhetsapp.dependecy

import app.colormap.ConfigSource
import org.kodein.type.r_2

/**
 * Kodein type token for [ConfigSource].
 */
class ConfigSourceTypeRef() : r_2<ConfigSource>() {
    /**
     * Ignores its Int argument and builds the same token as the no-argument constructor.
     */
    constructor(i: Int) : this()
}
