/*
 * Runs one of seven behaviours chosen by kind, casting the captured first, second and third
 * values, and for some kinds the invoke parameter, to the types that branch needs. A mismatch
 * between kind and the captured values fails with ClassCastException at the cast. Kinds 0, 4 and 5
 * return values built by coroutines.Unit with their own tag. Kind 2 returns the result of
 * HelixReporter.d. The other branches return Unit.
 */
package app.imaging

import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import bridge.EventListener
import app.colormap.ColorProvider
import app.lambda.Lambda
import app.lifecycle.LifecycleEffectObserver
import app.lifecycle.LifecycleTarget
import app.articles.ui.OptionListItemContent
import app.report.ReportRequest
import app.settings.PlaybackSpeed
import app.feeds.UrlResolver
import se.norsazo.player.analytics.HelixReporter
import se.norsazo.player.common.model.analytics.Event

/**
 * Function object whose behaviour is selected by [kind]; [first], [second] and [third] are the captured values.
 */
class CallbackAdapter(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * Kinds 0, 1, 4 and 5 ignore param; kinds 2 and 3 and the fallback branch cast it.
     */
    override fun invoke(param: Any?): Any? {
        when (kind) {
            0 -> {
                return coroutines.Unit(first as PlaybackRegistry, second as String, third as PlaybackSession, 1)
            }
            1 -> {
                // The Lazy is only read inside onSearch after the blank check, so a blank query
                // never resolves the UrlResolver.
                onSearch(first as EventListener, second as MutableState<String>, third as Lazy<UrlResolver>)
                return Unit
            }
            2 -> {
                // The invoke parameter supplies the ReportRequest, and the reporter's result is
                // passed back unchanged.
                return HelixReporter.d(first as Function0<*>, second as HelixReporter, third as Event, param as ReportRequest)
            }
            3 -> {
                val animationScope = param as v.k
                val holder = first as v.c_2
                v.d_2.t(animationScope, holder.c)
                val stateBox = animationScope.e
                val transformed = holder.c(stateBox.value)
                // Only a result that differs from the current value by equals is written to both
                // holders and sets the captured BooleanRef; an equal result leaves the flag as it
                // was.
                if (transformed != stateBox.value) {
                    holder.c.s.value = transformed
                    (second as v.m_2).s.value = transformed
                    animationScope.a()
                    (third as kotlin.jvm.internal.Ref.BooleanRef).element = true
                }
                return Unit
            }
            4 -> {
                val holder = first as v0.d_2
                val key = second
                // A repeated key throws before anything is changed; otherwise the key is removed
                // first and then stored with the entry.
                if (holder.s_3.b(key)) {
                    throw IllegalArgumentException("Key $key was used multiple times ".toString())
                }
                holder.r.remove(key)
                val entry = third as v0.i_2
                holder.s_3.m(key, entry)
                return coroutines.Unit(holder, key, entry, 3)
            }
            5 -> {
                // The same reference object goes to the observer and into the returned value, so
                // both share it.
                val reference = kotlin.jvm.internal.w_2()
                val observer = LifecycleEffectObserver(second as LifecycleTarget, reference, third as Function1<*, *>, 1)
                val owner = first as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                return coroutines.Unit(owner, observer, reference, 4)
            }
            else -> {
                // Any kind outside 0–5 lands here; the item count comes from the same
                // PlaybackSpeed.entries list that Lambda and OptionListItemContent receive.
                val scope = param as I.k
                val items = PlaybackSpeed.entries
                scope.o(
                    items.size,
                    null,
                    Lambda(4, items),
                    s0.c_2(
                        OptionListItemContent(items, first as Function1<Function0<Unit>?, Unit>, second as ColorProvider, third as PlaybackSpeed, 2),
                        802480018,
                        true
                    )
                )
                return Unit
            }
        }
    }
}
