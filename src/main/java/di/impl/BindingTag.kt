/*
 * Open holder pairing a Kodein DIBinding with an optional, nullable tag string.
 */
package di.impl

import org.kodein.di.bindings.DIBinding

open class BindingTag(val binding: DIBinding<*, *, *>, val tag: kotlin.String?)
