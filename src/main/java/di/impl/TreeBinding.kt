package di.impl

import id.Binding
import di.tree.BindingTree

/**
 * A BindingTag that also carries the BindingTree for its binding.
 */
class TreeBinding(binding: Binding, tag: String?, val tree: BindingTree) : BindingTag(binding, tag)
