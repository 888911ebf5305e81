/*
 * Suspension state for VideoRemoteSource.loadVideoFeed. It keeps the resumed result, a step label
 * and a token, and on resumption it calls loadVideoFeed again, passing null and itself.
 */
package app.feeds;

import continuation.SuspendContinuation;

public final class SessionContinuation extends SuspendContinuation {
   public Object result;
   public int state;
   public String token;
   public final VideoRemoteSource owner;

   public SessionContinuation(VideoRemoteSource owner, SuspendContinuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the top bit of state to mark a resumption, while the lower bits keep the step
      // reached.
      this.state |= Integer.MIN_VALUE;
      return VideoRemoteSource.loadVideoFeed(this.owner, null, this);
   }
}
