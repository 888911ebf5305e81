/*
 * Declares a subclass of r_2 with NotificationBffStore as its type argument.
 */
package se.norsazo.svti.android.nyhetsapp.dependecy

import notification.bff.NotificationBffStore
import org.kodein.type.r_2

/**
 * Kodein type token for [NotificationBffStore].
 */
class NotificationBffStoreTypeRef() : r_2<NotificationBffStore>() {
    /**
     * i1 is never read.
     */
    constructor(i1: Int) : this()
}
