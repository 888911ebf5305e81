package di.impl

import id.Binding

/**
 * Pairs a binding with a tag that may be null; open so TreeBinding can extend it.
 */
open class BindingTag(val binding: Binding, val tag: kotlin.String?)
