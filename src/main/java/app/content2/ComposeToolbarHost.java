/*
 * Hosts a Compose view inside a toolbar and feeds it item events through three observable states.
 * attachComposeView finds the toolbar, preferring the parent of the player's video view. It then
 * builds a ComposeView whose content receives the color provider and this listener, and adds it to
 * the toolbar. The item callbacks write the states that this content can read.
 */
package app.content2;

import app.content.ZeroArgDispatcher;

import app.player.ui.ComposeContentLambda;
import app.player.ui.ItemActionListener;

import app.support.ResultUtils;

import app.support2.ActivityHost;

import app.ui3.PlayerControl;

import app.colormap.ColorProvider;

import coroutines.ResultHelpers;

import runtime.ComposeUpdater;
import runtime.MutableBoolean;

import composable.ComposableLambda;

import platform.ViewCompositionStrategies;

import android.view.View;
import android.view.ViewParent;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;

public final class ComposeToolbarHost implements ItemActionListener {
    /**
     * Starts false and takes the toggled flag of each onItemToggled call.
     */
    public final MutableBoolean enabledState = ComposeUpdater.mutableStateOf(Boolean.FALSE);

    /**
     * Starts null and holds the last item passed to onItemClick.
     */
    public final MutableBoolean insetsState = ComposeUpdater.mutableStateOf(null);

    /**
     * Starts null and holds the last item passed to onItemToggled.
     */
    public final MutableBoolean visibleState = ComposeUpdater.mutableStateOf(null);

    public final void attachComposeView(ActivityHost activityHost, ColorProvider colorProvider) {
        PlayerControl playerControl = activityHost.getPlayerControl();
        View videoView = playerControl != null ? playerControl.getVideoView() : null;
        ViewParent parent = videoView != null ? videoView.getParent() : null;
        // The video view's parent is used only when it is itself a Toolbar. Any other parent, or a
        // missing player or video view, leads to the lookup below.
        Toolbar toolbar = parent instanceof Toolbar ? (Toolbar) parent : null;
        if (toolbar == null) {
            // Use the known toolbar id, falling back to a lookup by resource name
            Object toolbarId;
            try {
                toolbarId = 2131362552;
            } catch (Throwable e) {
                toolbarId = ResultUtils.createFailure(e);
            }
            toolbar = (Toolbar) activityHost.findViewById(((Number) (ResultHelpers.exceptionOrNull(toolbarId) != null
                    ? Integer.valueOf(activityHost.getResources().getIdentifier("toolbar", "id", activityHost.getPackageName())) : toolbarId))
                    .intValue());
            // If no toolbar is found either way, the method returns without creating any Compose
            // view.
            if (toolbar == null) {
                return;
            }
        }
        
        final ComposeView composeView = new ComposeView(activityHost, null, 6);
        // The composition is released when the view leaves its window instead of being kept alive
        // with this object.
        composeView.setViewCompositionStrategy(ViewCompositionStrategies.DISPOSE_ON_DETACHED_FROM_WINDOW);
        ComposeContentLambda content = new ComposeContentLambda(15, colorProvider, this);
        composeView.setContent(new ComposableLambda(content, -1204345056, true));
        toolbar.addView(composeView);
    }


    @Override
    public void onItemClick(ZeroArgDispatcher itemModel) {
        insetsState.setValue(itemModel);
    }


    @Override
    public void onItemToggled(ZeroArgDispatcher itemModel, boolean toggled) {
        visibleState.setValue(itemModel);
        // Both states are written on every toggle, item first and flag second, even when the flag
        // value is unchanged.
        Boolean enabled = toggled;
        enabledState.setValue(enabled);
    }
}
