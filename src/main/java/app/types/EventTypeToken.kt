/*
 * Subclasses Kodein's TypeReference so that the PreferenceManager type is kept at runtime.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.types

import app.settings.PreferenceManager
import org.kodein.type.TypeReference

class EventTypeToken : TypeReference<PreferenceManager>()
