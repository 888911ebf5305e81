@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.tokens

import androidx.lifecycle.LifecycleOwner

import org.kodein.type.TypeReference

/**
 * Records LifecycleOwner as TypeReference's type argument in a concrete subclass, so erasure does not drop it.
 */
class LifecycleOwnerTypeToken : TypeReference<LifecycleOwner>()
