/*
 * Coroutine body that reports one Item to one of two callbacks: onSuccess gets the item when it is
 * non-null, and otherwise onError gets a new Exception. create() copies the body for a new
 * completion, and invoke() builds that copy and runs it once with Unit. invokeSuspend does all the
 * work in one pass without suspending, so invoke always returns Unit.
 */
package app.feeds;

import app.function.Function2;
import app.support.ResultHelper;
import async.Continuation;
import viewmodels.Item;
import continuation.SuspendCallback;
import coroutines.Unit;
import scope.CoroutineScope;
import search.SearchCallback;
import suspension.CoroutineState;

public final class ResponseCollector extends SuspendCallback implements Function2 {
   public final Item response;
   public final SearchCallback onError;
   public final SearchCallback onSuccess;

   public ResponseCollector(Item response, SearchCallback onError, SearchCallback onSuccess, Continuation completion) {
      this.response = response;
      this.onError = onError;
      this.onSuccess = onSuccess;
      super(2, completion);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      SearchCallback onError = this.onError;
      SearchCallback onSuccess = this.onSuccess;
      return new ResponseCollector(this.response, onError, onSuccess, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // The scope cast only checks the type; the body never reads the scope.
      ResponseCollector collector = (ResponseCollector) this.create((CoroutineScope) scope, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      // The body's return value is discarded because the body finishes without suspending.
      collector.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
      // Rethrows if the resumed result carries a failure, so a failed resume never reaches either
      // callback.
      ResultHelper.throwOnFailure(result);
      Item response = this.response;
      // A null response is the only error case, and the Exception it passes on has no message or
      // cause.
      if (response == null) {
         Exception error = new Exception();
         this.onError.invoke(error);
      } else {
         this.onSuccess.invoke(response);
      }

      return Unit.INSTANCE;
   }
}
