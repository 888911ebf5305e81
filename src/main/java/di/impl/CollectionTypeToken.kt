package di.impl

import org.kodein.type.TypeReference

/**
 * Subclassing TypeReference<Any> makes this token capture Any as its type.
 */
class CollectionTypeToken: TypeReference<Any>()
