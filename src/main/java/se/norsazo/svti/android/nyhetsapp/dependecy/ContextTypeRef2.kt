/*
 * Records Context in the superclass signature for Kodein's TypeReference to recover.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package se.norsazo.svti.android.nyhetsapp.dependecy

import android.content.Context
import org.kodein.type.TypeReference

/**
 * Kodein type token for [Context].
 */
class ContextTypeRef2() : TypeReference<Context>() {
    /**
     * Its argument goes unused.
     */
    constructor(i: Int) : this()
}
