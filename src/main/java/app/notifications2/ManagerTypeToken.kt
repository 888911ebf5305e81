package app.notifications2

import notification.bff.IFCMManager
import org.kodein.type.r_2

/**
 * Subclassed so the IFCMManager type argument survives erasure for runtime lookup.
 */
class ManagerTypeToken : r_2<IFCMManager>()
