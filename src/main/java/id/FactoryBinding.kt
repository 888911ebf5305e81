/*
 * Describes a factory binding that takes an argType argument and returns returnType, has no
 * default scope, and on explicit binding wraps itself and the context in a BindingFunction created
 * with 22.
 */
package id

import bind.BindingContext
import callbacks.BiCallback
import callbacks.Callback
import ext.Describer
import keys.BindingKey
import lambdas.BindingFunction
import org.kodein.type.TypeToken
import org.kodein.type.c_2
import scopes.Scope

class FactoryBinding(
        override val contextType: TypeToken<*>,
        override val argType: c_2<*>,
        override val returnType: c_2<*>,
        val scope: BiCallback
) : Binding {
    override val defaultValue: Scope? get() = null
    override val kind: String get() = "factory"

    override fun describe(): String = Describer.describe(this)

    override fun explicitBind(key: BindingKey, context: BindingContext): Callback = BindingFunction(22, this, context)
}
