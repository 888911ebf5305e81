/*
 * Coroutine body for a produce-state block. It publishes three fixed theme choices, each a pair of
 * a Swedish display label and a stored key: light, dark and default. It never suspends, so the
 * state holds the list as soon as the block runs.
 */
package app.player.ui;

import androidx.compose.runtime.ProduceStateScope;
import kotlin.collections.CollectionsKt;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ThemeOptionsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance for each create keeps every run's scope separate.
        ThemeOptionsLoader updater = new ThemeOptionsLoader(2, continuation);
        updater.state = obj;
        return updater;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((ThemeOptionsLoader) create((ProduceStateScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the coroutine was resumed with one, before anything is
        // published.
        ResultKt.throwOnFailure(object);
        ProduceStateScope mutableState = (ProduceStateScope) this.state;
        // The choices are published in this list order, with the system-following default last.
        mutableState.setValue(CollectionsKt.listOf(new Pair[]{new Pair("Ljust", "light"), new Pair("Mörkt", "dark"), new Pair("Följ systeminställningar", "default")}));
        return Unit.INSTANCE;
    }

    public ThemeOptionsLoader(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
