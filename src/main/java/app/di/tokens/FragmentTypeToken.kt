@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.tokens

import androidx.fragment.app.Fragment

import org.kodein.type.TypeReference

/**
 * A named subclass keeps Fragment as TypeReference's type argument in class metadata, which survives erasure.
 */
class FragmentTypeToken : TypeReference<Fragment>()
