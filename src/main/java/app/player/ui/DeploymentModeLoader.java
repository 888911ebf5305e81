/*
 * Coroutine body for a produce-state block. It publishes a fixed list of three label-to-number
 * pairs: Off 0, Deployed 1 and Localhost 2. It never suspends, so the state holds the list as soon
 * as the block runs.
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

public final class DeploymentModeLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each create returns a new instance holding its own scope, so separate runs share no
        // state.
        DeploymentModeLoader updater = new DeploymentModeLoader(2, continuation);
        updater.state = obj;
        return updater;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((DeploymentModeLoader) create((ProduceStateScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the coroutine was resumed with one, before any value is
        // published.
        ResultKt.throwOnFailure(object);
        ((ProduceStateScope) this.state).setValue(CollectionsKt.listOf(new Pair[]{new Pair("Off", new Integer(0)), new Pair("Deployed", new Integer(1)), new Pair("Localhost", new Integer(2))}));
        return Unit.INSTANCE;
    }

    public DeploymentModeLoader(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
