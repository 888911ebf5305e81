/*
 * Composes two translators: the output of first feeds second, and a null from first ends the chain
 * with null without calling second.
 */
package id

import org.kodein.di.DirectDI as Bind
import org.kodein.type.TypeToken

class ChainedTranslator(val first: ChainedTranslator, val second: ChainedTranslator) {
    val inputType: TypeToken<*> get() = first.inputType
    val outputType: TypeToken<*> get() = second.outputType

    fun translate(bind: Bind?, ctx: Any): Any? = first.translate(bind, ctx)?.let { second.translate(bind, it) }

    override fun toString(): String = "($first -> $second)"
}
