package app.di.tokens

import androidx.lifecycle.a_2

import org.kodein.type.TypeReference

/**
 * Records a_2 as TypeReference's type argument in a concrete subclass, so erasure does not drop it.
 */
class LifecycleOwnerTypeToken : TypeReference<a_2>()
