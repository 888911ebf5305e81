package app.di.tokens

import androidx.fragment.app.w_2

import org.kodein.type.r_2

/**
 * A named subclass keeps w_2 as r_2's type argument in class metadata, which survives erasure.
 */
class FragmentTypeToken : r_2<w_2>()
