/*
 * Two-entry counterpart of PhasesCoroutine: publishes Production 0 and Stage 1 into a
 * ProduceStateScope. create stores the scope on a new instance, invoke builds one and runs
 * invokeSuspend straight away, and invokeSuspend completes without suspending.
 */
package app.player.ui;

import androidx.compose.runtime.ProduceStateScope;
import kotlin.collections.CollectionsKt;

public final class StagesCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object state;

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // 2 is the lambda's arity
        StagesCoroutine aCreate = new StagesCoroutine(2, continuation);
        aCreate.state = obj;
        return aCreate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StagesCoroutine aCreate = (StagesCoroutine) create((ProduceStateScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        aCreate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value carries a failure, so a failed result never reaches
        // setValue.
        kotlin.ResultKt.throwOnFailure(obj);
        ((ProduceStateScope) this.state).setValue(CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair("Production", 0), new kotlin.Pair("Stage", 1)}));
        return kotlin.Unit.INSTANCE;
    }

    public StagesCoroutine(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }
}
