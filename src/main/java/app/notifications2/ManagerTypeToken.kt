/*
 * Captures IFCMManager as a full generic type so Kodein can look it up by type token.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.notifications2

import notification.bff.IFCMManager
import org.kodein.type.TypeReference

class ManagerTypeToken : TypeReference<IFCMManager>()
