@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.tokens

import org.kodein.type.TypeReference

/**
 * Fixes Any as TypeReference's type argument in this subclass's generic supertype signature.
 */
class ObjectTypeToken : TypeReference<Any>()
