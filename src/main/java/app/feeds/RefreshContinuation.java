/*
 * Suspension state for VideoRemoteSource.loadVideoArticlePlaylist. It keeps the resumed result, a
 * step label and a token, and on resumption it calls that method again, passing nulls and itself.
 */
package app.feeds;

import continuation.SuspendContinuation;

public final class RefreshContinuation extends SuspendContinuation {
   public Object result;
   public int state;
   public String token;
   public final VideoRemoteSource owner;

   public RefreshContinuation(VideoRemoteSource owner, SuspendContinuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the top bit of state to mark a resumption, while the lower bits keep the step
      // reached.
      this.state |= Integer.MIN_VALUE;
      return VideoRemoteSource.loadVideoArticlePlaylist(this.owner, null, null, this);
   }
}
