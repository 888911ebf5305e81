/*
 * A Kodein type token for PreferenceManager; the Int constructor discards its argument and yields
 * the same token.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.imaging

import app.settings.PreferenceManager
import org.kodein.type.TypeReference

class PreferenceManagerTypeReference() : TypeReference<PreferenceManager>() {
    constructor(i: Int) : this()
}
