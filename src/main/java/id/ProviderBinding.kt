/*
 * Describes a provider binding that takes no argument, so argType is Unit, has no default scope,
 * and on explicit binding wraps itself and the context in a BindingFunction created with 23.
 */
package id

import bind.BindingContext
import callbacks.Callback
import ext.Describer
import keys.BindingKey
import lambdas.BindingFunction
import org.kodein.type.TypeToken
import org.kodein.type.c_2
import scopes.Scope

class ProviderBinding(
        override val contextType: TypeToken<*>,
        override val returnType: c_2<*>,
        val provider: Callback
) : Binding {
    override val defaultValue: Scope? get() = null
    override val kind: String get() = "provider"

    override val argType: TypeToken<*> get() = TypeToken.Unit
    override fun describe(): String = Describer.describe(this)

    override fun explicitBind(key: BindingKey, context: BindingContext): Callback = BindingFunction(23, this, context)
}
