/*
 * Replays one of two calls, chosen by a classId that the constructor fixes. A classId of 0 calls
 * PlayerIcons.painterIcon with the L0.O_2 stored in $this_EmptyDropDownContent and flags from
 * $optionId. A classId of 1 forwards to PlayerControllerKt.recomposePlayerController with the
 * PlayerState held in that same field.
 */
package app.compose2;

import se.norsazo.player.common.model.state.PlayerState;
import se.norsazo.player.ui.screen.PlayerControllerKt;

public final class PlayerStateLambda
implements Ea.n_2 {
    public final int classId;
    public final y0.p_2 $serviceId;
    public final Object $this_EmptyDropDownContent;
    public final long $fontSize;
    public final int $optionId;

    public PlayerStateLambda(L0.O_2 painter, y0.p_2 serviceId, long fontSize, int optionId) {
        this.classId = 0;
        this.$this_EmptyDropDownContent = painter;
        this.$serviceId = serviceId;
        this.$fontSize = fontSize;
        this.$optionId = optionId;
    }

    public PlayerStateLambda(y0.p_2 serviceId, long fontSize, PlayerState playerState, int optionId) {
        this.classId = 1;
        this.$serviceId = serviceId;
        this.$fontSize = fontSize;
        this.$this_EmptyDropDownContent = playerState;
        this.$optionId = optionId;
    }

    public final Object invoke(Object object, Object object2) {
        switch (this.classId) {
            case 0: {
                k0.m_2 composer = (k0.m_2)object;
                ((Integer)object2).intValue();
                // $optionId acts as the flag word here, with bit 0 set; for example, 6 becomes 7.
                int changed = k0.s_2.I(this.$optionId | 1);
                y0.p_2 serviceId = this.$serviceId;
                long fontSize = this.$fontSize;
                PlayerIcons.painterIcon((L0.O_2)this.$this_EmptyDropDownContent, serviceId, fontSize, composer, changed);
                return coroutines.C_2.a;
            }
            default: {
                k0.m_2 composer = (k0.m_2)object;
                int changed = (Integer)object2;
                y0.p_2 serviceId = this.$serviceId;
                PlayerState playerState = (PlayerState)this.$this_EmptyDropDownContent;
                int optionId = this.$optionId;
                // Here the raw changed Integer passes through unmodified, and $optionId is a
                // separate argument. The callee's own return value is returned instead of
                // coroutines.C_2.a.
                return PlayerControllerKt.recomposePlayerController(serviceId, this.$fontSize, playerState, optionId, composer, changed);
            }
        }
    }
}
