/*
 * Suspension state for SavedArticleStore.contains. It keeps the resumed result and a step label,
 * and on resumption it calls contains again with itself as the continuation.
 */
package app.feeds;

import continuation.SuspendContinuation;

public final class ClearContinuation extends SuspendContinuation {
   public Object result;
   public int state;
   public final SavedArticleStore owner;

   public ClearContinuation(SavedArticleStore owner, SuspendContinuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the top bit of state to mark this call as a resumption, while the lower bits keep the
      // step.
      this.state |= Integer.MIN_VALUE;
      return this.owner.contains(null, this);
   }
}
