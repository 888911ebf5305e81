package app.cookies;

import app.compose.MultiCaseLambda;

import android.content.Intent;

import androidx.fragment.app.L_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import callbacks.SwitchCallback;

import results.ResultLauncher;
import results.ResultRegistry;

import se.norsazo.svti.android.nyhetsapp.v2.feed.MainActivity;

/**
 * Observes the activity lifecycle and launches the stored intent once ON_CREATE arrives.
 */
public final class IntentLauncher implements LifecycleObserver {

   public final MultiCaseLambda callback;
   public final ResultRegistry activityResultLauncher;
   public final Intent intent;

   public IntentLauncher(ResultRegistry registry, Intent intent, MainActivity activity, MultiCaseLambda callback) {
      this.activityResultLauncher = registry;
      this.intent = intent;
      this.callback = callback;
      activity.getLifecycle().c(this);
      activity.getLifecycle().a(this);
   }

   @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
   public final void onCreate() {
      L_2 contract = new L_2(3);
      SwitchCallback resultCallback = new SwitchCallback(18, this);
      // A new registration under the fixed key "key" is made on each ON_CREATE. Results go to
      // resultCallback.
      ResultLauncher launcher = this.activityResultLauncher.register("key", contract, resultCallback);

      try {
         // Any exception from launch is swallowed, so onCreate never throws because of it.
         launcher.launch(this.intent);
      } catch (Exception e) {
         // launch failures are ignored
      }

   }
}
