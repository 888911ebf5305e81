/*
 * Base for an activity round trip: a subclass builds the launch Intent from an input, then maps
 * the returned Intent and result code to an output. By default no synchronous result is offered.
 */
package app.contract;

import androidx.activity.result.contract.ActivityResultContract.SynchronousResult;

import android.content.Context;
import android.content.Intent;

public abstract class ActivityContract {
    public abstract Intent createIntent(Context context, Object input);

    public SynchronousResult getSynchronousResult(Context context, Object input) {
        return null;
    }

    public abstract Object parseResult(Intent intent, int resultCode);
}
