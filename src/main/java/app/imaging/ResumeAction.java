/*
 * Coroutine body that asks a PlaybackController to create its player. invoke builds a fresh copy
 * bound to the given completion and runs it at once with Unit; the body rethrows a failed incoming
 * result, calls PlaybackController.createPlayer, and finishes with Unit without suspending.
 * StartPlaybackAction launches it as the controller's event job.
 */
package app.imaging;

import app.function.Function2;
import app.support.ResultChecks;

import continuations.ContinuationRef;

import coroutines.Unit;

import jobs.LaunchScope;

import suspendable.SuspendCallback;

import suspension.CoroutineState;

public final class ResumeAction extends SuspendCallback implements Function2 {

   public final PlaybackController playbackController;

   public ResumeAction(PlaybackController playbackController, ContinuationRef completion) {
      super(2, completion);
      this.playbackController = playbackController;
   }

   @Override
   public final ContinuationRef create(Object value, ContinuationRef completion) {
      // The scope argument is not kept; only the controller is carried over to the copy.
      return new ResumeAction(this.playbackController, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ResumeAction)this.create((LaunchScope)scope, (ContinuationRef)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineState state = CoroutineState.COROUTINE_SUSPENDED;
      ResultChecks.throwOnFailure(result);
      PlaybackController.createPlayer(this.playbackController);
      return Unit.INSTANCE;
   }
}
