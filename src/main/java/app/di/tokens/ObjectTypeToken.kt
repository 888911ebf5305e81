package app.di.tokens

import org.kodein.type.r_2

/**
 * Fixes Any as r_2's type argument in this subclass's generic supertype signature.
 */
class ObjectTypeToken : r_2<Any>()
