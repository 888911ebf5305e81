package app.player.ui;

import android.view.View;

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
                U3.j_2 options = (U3.j_2) this.owner;
                int selectedTrackIndex = options.f;
                U3.r_2 playerController = options.g;
                // Re-clicking the selected entry skips the change, but the popup is dismissed
                // either way.
                if (index != selectedTrackIndex) {
                    U3.r_2.b(playerController, options.e[index]);
                }
                playerController.H.dismiss();
        }
    }

    /**
     * Index comes first and kind second, unlike the other listeners.
     */
    public IndexClickListener(int index, int kind, Object obj) {
        this.kind = kind;
        this.owner = obj;
        this.index = index;
    }
}
