/*
 * Coroutine body that resumes the player held in a state object when start is true. invoke makes a
 * copy bound to the completion and runs it with Unit; the body rethrows a failed result, then
 * reads the PlayerManager from state and calls resume if one is present. With start false, or no
 * player stored yet, it does nothing, and it never suspends.
 */
package app.imaging;

import app.function.Function2;
import app.support.ResultChecks;

import continuations.ContinuationRef;

import coroutines.Unit;

import jobs.LaunchScope;

import runtime.MutableState2;

import se.norsazo.player.PlayerManager;

import suspendable.SuspendCallback;

import suspension.CoroutineState;

public final class ResumePlaybackAction extends SuspendCallback implements Function2 {

   public final boolean start;
   public final MutableState2 state;

   public ResumePlaybackAction(boolean start, MutableState2 state, ContinuationRef completion) {
      super(2, completion);
      this.start = start;
      this.state = state;
   }

   @Override
   public final ContinuationRef create(Object value, ContinuationRef completion) {
      return new ResumePlaybackAction(this.start, this.state, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ResumePlaybackAction)this.create((LaunchScope)scope, (ContinuationRef)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
      ResultChecks.throwOnFailure(result);
      if(this.start) {
         PlayerManager player = (PlayerManager)this.state.getValue();
         if(player != null) {
            player.resume();
         }
      }

      return Unit.INSTANCE;
   }
}
