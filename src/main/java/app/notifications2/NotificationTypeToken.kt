package app.notifications2

import app.settings.IPreferenceManager
import org.kodein.type.r_2

/**
 * Subclassed so the IPreferenceManager type argument survives erasure for runtime lookup.
 */
class NotificationTypeToken : r_2<IPreferenceManager>()
