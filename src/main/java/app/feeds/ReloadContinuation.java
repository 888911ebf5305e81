/*
 * Suspension state for SavedArticleStore.getAll. It keeps the resumed result and a step label, and
 * on resumption it calls getAll again with itself.
 */
package app.feeds;

import continuation.SuspendContinuation;

public final class ReloadContinuation extends SuspendContinuation {
   public Object result;
   public int state;
   public final SavedArticleStore owner;

   public ReloadContinuation(SavedArticleStore owner, SuspendContinuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the top bit of state to mark a resumption, while the lower bits keep the step
      // reached.
      this.state |= Integer.MIN_VALUE;
      return this.owner.getAll(this);
   }
}
