/*
 * Suspend lambda over MutablePreferences that stores the captured channel string under a string
 * key named by the captured content. It completes without suspending and returns Unit.
 */
package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class SendMessageContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final String $content;
    public final String $channel;

    public SendMessageContinuation(String content, String channel, Continuation completion) {
        super(2, completion);
        this.$content = content;
        this.$channel = channel;
        return;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each call builds a fresh instance that carries the same two strings, with the
        // preferences receiver stored in L$0.
        SendMessageContinuation continuation = new SendMessageContinuation(this.$content, this.$channel, completion);
        continuation.L$0 = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // A receiver that is not MutablePreferences throws ClassCastException here. The body runs
        // at once, and Unit is returned because the body never suspends.
        SendMessageContinuation continuation = (SendMessageContinuation) this.create(((MutablePreferences) value), ((Continuation) completion));
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before any preference is written.
        ResultKt.throwOnFailure(result);
        MutablePreferences target = ((MutablePreferences) this.L$0);
        Preferences.Key<String> key = new Preferences.Key<>(this.$content);
        // Throws NullPointerException here, before set is called, when the receiver is null.
        target.getClass();
        // set replaces any value already stored under the same key, so running the lambda again
        // with a new channel overwrites the previous one.
        target.set(key, this.$channel);
        return Unit.INSTANCE;
    }
}
