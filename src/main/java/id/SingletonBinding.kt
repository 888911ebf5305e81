/*
 * Describes a singleton binding whose explicitBind returns an InstanceFactory holding the created
 * instance in a Ref. kind renders as singleton, with a parenthesized ref detail added only when
 * refMode differs from ReferenceMode.
 */
package id

import bind.BindingContext
import callbacks.Callback
import ext.Describer
import instances.InstanceFactory
import keys.BindingKey
import kotlin.jvm.internal.Ref
import org.kodein.type.TypeToken
import org.kodein.type.c_2
import org.kodein.type.k
import org.kodein.type.v_2
import scopes.Scope

class SingletonBinding(
        override val defaultValue: Scope?,
        override val contextType: k<*>,
        override val returnType: c_2<*>,
        val creator: Callback
) : Binding {
    val refMode: ReferenceMode = ReferenceMode
    /**
     * A fresh Any per binding, so two SingletonBinding objects never share an instanceKey.
     */
    val instanceKey: DIKey = DIKey(Any())
    override val kind: String
        get() {
            val l = ArrayList<String>(2)
            if (refMode != ReferenceMode) l += "ref = ${v_2.b(refMode).h()}"
            return if (l.isEmpty()) "singleton" else "singleton" + l.joinToString(", ", "(", ")")
        }

    override val argType: TypeToken<*> get() = TypeToken.Unit

    override fun describe(): String = Describer.describe(this)

    override fun explicitBind(key: BindingKey, context: BindingContext): Callback {
        // Holder for the instance, shared by every call of the returned function.
        val instance = Ref.ObjectRef<Any?>()
        // The context is rebuilt from context.direct.erased() while keeping the original key.
        val erasedContext = BindingContext(context.direct.erased(), context.key)
        return InstanceFactory(instance, this, erasedContext, 28)
    }
}
