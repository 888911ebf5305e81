package se.norsazo.svti.android.nyhetsapp.dependecy

import notification.bff.NotificationBffRepository
import org.kodein.type.r_2

/**
 * Kodein type token for [NotificationBffRepository].
 */
class NotificationBffRepositoryTypeRef() : r_2<NotificationBffRepository>() {
    /**
     * Ignores its Int argument and builds the same token as the no-argument constructor.
     */
    constructor(i: Int) : this()
}
