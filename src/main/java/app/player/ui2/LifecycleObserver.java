/*
 * Responds to lifecycle events in one of two ways, fixed by the constructor used. Kind 0 keeps
 * scopeItem in snapshotSet while the owner is started. Kind 1 pauses the PlaybackController's
 * player on ON_STOP and, when flag is set, resumes the player held in the k0.a0_2 state on
 * ON_START. The pause and the resume can reach different player objects.
 */
package app.player.ui2;

import app.imaging.PlaybackController;
import se.norsazo.player.PlayerManager;

public final class LifecycleObserver implements androidx.lifecycle.A_2 {
    public final int kind;
    public final boolean flag;
    public final Object state;
    public final Object target;

    public LifecycleObserver(PlaybackController playbackController, boolean z, k0.a0_2 playerState) {
        this.kind = 1;
        this.state = playbackController;
        this.flag = z;
        this.target = playerState;
    }

    @Override
    public final void l(androidx.lifecycle.C_2 owner, androidx.lifecycle.r_2 event) {
        switch (this.kind) {
            case 0: {
                Y3.i_2 scopeItem = (Y3.i_2) this.target;
                w0.n_2 snapshotSet = (w0.n_2) this.state;
                // With flag set, the item is added on any event when absent, even before ON_STOP;
                // on ON_STOP it is then removed again, so it ends up absent after a stop.
                if (this.flag && !snapshotSet.contains(scopeItem)) {
                    snapshotSet.add(scopeItem);
                }
                if (event == androidx.lifecycle.r_2.ON_START && !snapshotSet.contains(scopeItem)) {
                    snapshotSet.add(scopeItem);
                }
                if (event == androidx.lifecycle.r_2.ON_STOP) {
                    snapshotSet.remove(scopeItem);
                }
                return;
            }
            default:
                switch (event) {
                    case ON_STOP: {
                        // A null player field means no pause happens; ON_STOP reads the player
                        // from the controller, not from the k0.a0_2 state.
                        PlayerManager playerManager = ((PlaybackController) this.state).player;
                        if (playerManager != null) {
                            playerManager.pause();
                        }
                        break;
                    }
                    case ON_START:
                        if (this.flag) {
                            // The state value is read at the moment of ON_START, so it resumes
                            // whichever player is current then, if any.
                            PlayerManager playerManager2 = (PlayerManager) ((k0.a0_2) this.target).getValue();
                            if (playerManager2 != null) {
                                playerManager2.resume();
                            }
                        }
                        break;
                    default:
                        break;
                }
                return;
        }
    }

    public LifecycleObserver(Y3.i_2 scopeItem, w0.n_2 snapshotSet, boolean z) {
        this.kind = 0;
        this.state = snapshotSet;
        this.flag = z;
        this.target = scopeItem;
    }
}
