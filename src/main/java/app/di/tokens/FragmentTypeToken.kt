package app.di.tokens

import androidx.fragment.app.w_2

import org.kodein.type.TypeReference

/**
 * A named subclass keeps w_2 as TypeReference's type argument in class metadata, which survives erasure.
 */
class FragmentTypeToken : TypeReference<w_2>()
