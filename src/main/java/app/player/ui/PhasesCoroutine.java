/*
 * Suspend lambda that publishes a fixed list of three name-to-index pairs, Production 0, Stage 1
 * and Localhost 2, into a ProduceStateScope. create binds the scope to a fresh instance, invoke
 * runs create and then invokeSuspend once, and invokeSuspend sets the value without suspending.
 */
package app.player.ui;

import androidx.compose.runtime.ProduceStateScope;
import kotlin.collections.CollectionsKt;

public final class PhasesCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object state;

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // 2 is the lambda's arity
        PhasesCoroutine aCreate = new PhasesCoroutine(2, continuation);
        aCreate.state = obj;
        return aCreate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a ProduceStateScope fails this cast before any coroutine
        // body runs. The return value of invokeSuspend is dropped and Unit is returned instead.
        PhasesCoroutine aCreate = (PhasesCoroutine) create((ProduceStateScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        aCreate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        ((ProduceStateScope) this.state).setValue(CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair("Production", 0), new kotlin.Pair("Stage", 1), new kotlin.Pair("Localhost", 2)}));
        return kotlin.Unit.INSTANCE;
    }

    public PhasesCoroutine(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }
}
