package se.norsazo.svti.android.nyhetsapp.dependecy

import android.content.Context
import org.kodein.type.r_2

/**
 * Kodein type token for [Context].
 */
class ContextTypeRef3() : r_2<Context>() {
    /**
     * Ignores its Int argument and builds the same token as the no-argument constructor.
     */
    constructor(i: Int) : this()
}
