/*
 * Click listener carrying a row index. Kind 0 hands the index to a category delegate's listener.
 * Any other kind reads the owner's selected index, enclosing view and speed array by reflection,
 * applies the speed at the clicked index when it differs from the current selection, and then
 * dismisses the view's settings window.
 */
package app.player.ui;

import android.view.View;
import android.widget.PopupWindow;
import androidx.media3.ui.PlayerControlView;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class IndexClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final int index;

    @Override
    public final void onClick(View view) {
        int index = this.index;

        switch (this.kind) {
            case 0:
                ((CategoryItemDelegate) this.owner).listener.invoke(index);
                return;
            default:
                // The owner is media3's PlayerControlView.PlaybackSpeedAdapter: the adapter, its
                // fields, the view's setPlaybackSpeed and settings window are private, so they are
                // reached by reflection.
                Object options = this.owner;
                int selectedTrackIndex = (Integer) declared(options.getClass(), options, "selectedIndex");
                PlayerControlView playerController = (PlayerControlView) declared(options.getClass(), options, "this$0");
                // Clicking the row that is already selected skips the speed change but still
                // closes the window.
                if (index != selectedTrackIndex) {
                    // The index is used directly as a position in the speed array, so rows must
                    // follow the array's order; an out-of-range index throws
                    // ArrayIndexOutOfBoundsException.
                    setPlaybackSpeed(playerController, ((float[]) declared(options.getClass(), options, "playbackSpeeds"))[index]);
                }
                ((PopupWindow) declared(PlayerControlView.class, playerController, "settingsWindow")).dismiss();
        }
    }

    /**
     * Parameters arrive as index, kind, owner, which differs from the order of the fields.
     */
    public IndexClickListener(int index, int kind, Object obj) {
        this.kind = kind;
        this.owner = obj;
        this.index = index;
    }

    /** The value of {@code owner}'s private field {@code name}, declared by {@code type}. */
    private static Object declared(Class<?> type, Object owner, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            // Reflection failures, such as a field that no longer exists, are rethrown unchecked,
            // so click handling needs no checked exception.
            throw new IllegalStateException(e);
        }
    }

    /** PlayerControlView's private setPlaybackSpeed. */
    private static void setPlaybackSpeed(PlayerControlView view, float speed) {
        try {
            Method method = PlayerControlView.class.getDeclaredMethod("setPlaybackSpeed", float.class);
            method.setAccessible(true);
            method.invoke(view, speed);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
