/*
 * Empty TypeReference subclass; the type it captures is Any, not Double.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package di.impl

import org.kodein.type.TypeReference

class DoubleTypeToken: TypeReference<Any>()
