/*
 * Resume state for a suspending collector emit; on resumption it records the result, sets the
 * label's high bit, and calls the collector's emit again with a null value and itself as the
 * continuation.
 */
package app.imaging;

import app.compose.TransformCollector;

import continuations.ContinuationRef;

import suspendable.SuspendContinuation;

public final class CollectContinuation extends SuspendContinuation {

   public final TransformCollector collector;
   public int label;
   public Object result;


   public CollectContinuation(TransformCollector collector, ContinuationRef completion) {
      super(completion);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the continuation as resumed
      this.label |= Integer.MIN_VALUE;
      return this.collector.emit((Object)null, this);
   }
}
