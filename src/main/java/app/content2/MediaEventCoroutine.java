/*
 * Coroutine body that sends a stored URL string to the owning fragment's analytics tracker. invoke
 * builds a fresh copy through create and runs it at once, with no suspension point.
 */
package app.content2;

import app.tracking.AnalyticsTracker;
import app.tracking.EventSink;

import app.function.Function2;

import app.support.ResultUtils;

import continuations.Continuation;

import coroutines.Unit;

import intrinsics.CoroutineState;

import scope.CoroutineScope;

import suspending.SuspendCallback;

public final class MediaEventCoroutine extends SuspendCallback implements Function2 {
    public final ContentFragment owner;
    public final String url;
    public MediaEventCoroutine(ContentFragment owner, String str, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.url = str;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        return new MediaEventCoroutine(this.owner, this.url, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Each call works on a new instance that carries the same owner and URL, and always
        // returns Unit.
        MediaEventCoroutine coroutine = (MediaEventCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        // Rethrows when the resumed value is a failed result, so nothing is tracked in that case.
        ResultUtils.throwOnFailure(obj);
        Extra companion = ContentFragment.Companion;
        // Reading pageTracker's value creates it on first use. The casts require it to be an
        // AnalyticsTracker; otherwise a ClassCastException escapes the coroutine.
        EventSink eventSink = (EventSink) this.owner.pageTracker.getValue();
        ((AnalyticsTracker) eventSink).trackJson(this.url);
        return Unit.INSTANCE;
    }
}
