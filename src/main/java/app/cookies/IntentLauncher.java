/*
 * Starts an activity for its result once the hosting activity's lifecycle reaches the created
 * state. The constructor stores the registry, intent and callback, then subscribes this object to
 * the activity's lifecycle. When ON_CREATE is dispatched, onCreate registers a start-for-result
 * contract in the registry and launches the stored intent, and the outcome goes to the stored
 * callback.
 */
package app.cookies;

import actions.ResultAction;

import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import androidx.activity.result.ActivityResultCallback;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;

import se.norsazo.svti.android.nyhetsapp.v2.feed.MainActivity;

public final class IntentLauncher implements LifecycleObserver {

   public final ResultAction callback;
   public final ActivityResultRegistry activityResultLauncher;
   public final Intent intent;

   public IntentLauncher(ActivityResultRegistry registry, Intent intent, MainActivity activity, ResultAction callback) {
      this.activityResultLauncher = registry;
      this.intent = intent;
      this.callback = callback;
      activity.getLifecycle().removeObserver(this);
      activity.getLifecycle().addObserver(this);
   }

   @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
   public final void onCreate() {
      ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
      ActivityResultCallback<androidx.activity.result.ActivityResult> resultCallback = this.callback;
      // Registration uses the fixed key "key", and the returned launcher is used once and not kept
      // on this object.
      ActivityResultLauncher<Intent> launcher = this.activityResultLauncher.register("key", contract, resultCallback);

      try {
         launcher.launch(this.intent);
      } catch (Exception e) {
         // launch failures are ignored
      }

   }
}
