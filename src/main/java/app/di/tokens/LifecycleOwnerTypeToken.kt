package app.di.tokens

import androidx.lifecycle.a_2

import org.kodein.type.r_2

/**
 * Records a_2 as r_2's type argument in a concrete subclass, so erasure does not drop it.
 */
class LifecycleOwnerTypeToken : r_2<a_2>()
