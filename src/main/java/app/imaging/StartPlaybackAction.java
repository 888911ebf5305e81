/*
 * Coroutine body that starts or pauses playback for a keyed item. With start true it makes sure
 * the controller has a player, launching a ResumeAction in the controller's scope when none
 * exists, and records the key in the shared SyncState; with start false it pauses the current
 * player and leaves the key untouched. invoke creates a copy bound to the completion and runs it
 * at once with Unit.
 */
package app.imaging;

import android.app.Activity;

import app.function.Function2;
import app.support.ResultChecks;

import continuations.ContinuationRef;

import coroutines.Unit;

import jobs.CoroutineLauncher;
import jobs.LaunchScope;
import jobs.TaskHandle;

import se.norsazo.player.PlayerManager;

import suspendable.SuspendCallback;

import suspension.CoroutineState;

public final class StartPlaybackAction extends SuspendCallback implements Function2 {

   public final Activity activity;
   public final String key;
   public final PlaybackController playbackController;
   public final boolean start;
   public final SyncState syncState;

   public StartPlaybackAction(boolean start, Activity activity, PlaybackController playbackController, SyncState syncState, String key, ContinuationRef completion) {
      super(2, completion);
      this.start = start;
      this.activity = activity;
      this.playbackController = playbackController;
      this.syncState = syncState;
      this.key = key;
   }

   @Override
   public final ContinuationRef create(Object value, ContinuationRef completion) {
      return new StartPlaybackAction(this.start, this.activity, this.playbackController, this.syncState, this.key, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((StartPlaybackAction)this.create((LaunchScope)scope, (ContinuationRef)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineState state = CoroutineState.COROUTINE_SUSPENDED;
      ResultChecks.throwOnFailure(result);
      if(this.start) {
         Activity activity = this.activity;
         if(activity != null) {
            PlaybackController controller = this.playbackController;
            // Player creation is scheduled only when an activity is given and no player exists
            // yet; the activity is stored on the controller before the job is launched.
            if(controller.player == null) {
               controller.activity = activity;
               TaskHandle eventJob = controller.eventJob;
               if(eventJob != null) {
                  // Cancelling the previous job before replacing the handle keeps the controller
                  // referencing a single creation job.
                  eventJob.cancel(null);
               }

               controller.eventJob = CoroutineLauncher.launch(controller.scope, null, null, new ResumeAction(controller, null), 3);
            }
         }

         SyncState syncState = this.syncState;
         String key = this.key;
         // The key is written under the SyncState lock, even when activity is null.
         synchronized(syncState.lock) {
            syncState.currentKey = key;
         }
      } else {
         PlayerManager player = this.playbackController.player;
         if(player != null) {
            player.pause();
         }
      }

      return Unit.INSTANCE;
   }
}
