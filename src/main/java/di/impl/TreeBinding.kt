/*
 * Extends BindingTag so that a Kodein DITree is carried alongside the binding and its tag.
 */
package di.impl

import org.kodein.di.bindings.DIBinding
import org.kodein.di.DITree as BindingTree

class TreeBinding(binding: DIBinding<*, *, *>, tag: String?, val tree: BindingTree) : BindingTag(binding, tag)
