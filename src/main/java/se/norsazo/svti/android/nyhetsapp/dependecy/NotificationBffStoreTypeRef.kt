@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package se.norsazo.svti.android.nyhetsapp.dependecy

import notification.bff.NotificationBffStore
import org.kodein.type.TypeReference

/**
 * Kodein type token for [NotificationBffStore].
 */
class NotificationBffStoreTypeRef() : TypeReference<NotificationBffStore>() {
    /**
     * Ignores its Int argument and builds the same token as the no-argument constructor.
     */
    constructor(i1: Int) : this()
}
