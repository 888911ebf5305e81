package app.content2;

import app.player.ui.ComposeContentLambda;
import app.player.ui.ItemActionListener;

import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.app.ActionBar;

import app.colormap.ColorProvider;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ViewCompositionStrategy;

import android.view.View;
import android.view.ViewParent;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;

/**
 * Places a compose view inside the toolbar and mirrors item callbacks into observable states.
 */
public final class ComposeToolbarHost implements content.ComposeToolbarHost {
    /**
     * Starts false. The two states below start null until the first item callback.
     */
    public final MutableState enabledState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

    public final MutableState insetsState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

    public final MutableState visibleState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

    @Override
    public final void initToolbarHost(AppCompatActivity activityHost, ColorProvider colorProvider) {
        ActionBar actionBar = activityHost.getSupportActionBar();
        View customView = actionBar != null ? actionBar.getCustomView() : null;
        ViewParent parent = customView != null ? customView.getParent() : null;
        // The action bar's custom view's parent is used when it is a Toolbar. Otherwise a toolbar is looked up
        // by id.
        Toolbar toolbar = parent instanceof Toolbar ? (Toolbar) parent : null;
        if (toolbar == null) {
            // Use the known toolbar id, falling back to a lookup by resource name
            Object toolbarId;
            try {
                toolbarId = 2131362552;
            } catch (Throwable e) {
                toolbarId = kotlin.ResultKt.createFailure(e);
            }
            toolbar = (Toolbar) activityHost.findViewById(((Number) (toolbarId instanceof kotlin.Result.Failure
                    ? Integer.valueOf(activityHost.getResources().getIdentifier("toolbar", "id", activityHost.getPackageName())) : toolbarId))
                    .intValue());
            // If no toolbar is found, nothing is attached.
            if (toolbar == null) {
                return;
            }
        }
        
        final ComposeView composeView = new ComposeView(activityHost);
        // The composition is disposed when the view leaves the window, so it never outlives the
        // toolbar.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow.INSTANCE);
        ComposeContentLambda content = new ComposeContentLambda(15, colorProvider, this);
        // The fixed key identifies this lambda across recompositions.
        composeView.setContent((kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambdaInstance(-1204345056, true, content));
        toolbar.addView(composeView);
    }


    @Override
    public void onItemClick(kotlin.jvm.functions.Function0<?> itemModel) {
        // A click records only the item, not the enabled flag.
        insetsState.setValue(itemModel);
    }


    @Override
    public void onItemToggled(kotlin.jvm.functions.Function0<?> itemModel, boolean toggled) {
        // A toggle records the item and its new enabled state together.
        visibleState.setValue(itemModel);
        Boolean enabled = toggled;
        enabledState.setValue(enabled);
    }
}
