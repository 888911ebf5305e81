package app.player.ui

import G.L0_2
import ui.layout.N2_2
import ui.layout.O2_2
import ui.layout.t2_2
import k0.m_2
import k0.r_2

/**
 * Function object that holds one of four fixed button contents, chosen by variant. Variant 0 shows
 * "Send", variants 1 and 2 show warning-marked clear texts, and any other value shows "OK". The
 * companion keeps one shared instance for each case.
 */
class ConsentDialogContent(val variant: Int) : (L0_2, m_2, Int) -> Unit {

    override fun invoke(scope: L0_2, composer: m_2, changed: Int) {
        // Nothing to redraw when the composer can skip this group
        if (changed and 0x11 == 16 && (composer as r_2).A()) {
            (composer as r_2).R()
            return
        }
        when (variant) {
            0 -> t2_2.b(
                "Send", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                262142
            )
            // This case and the next pass a value read through the composer where variants 0 and 3
            // pass null, and they end with a different final argument.
            1 -> t2_2.b(
                "\u26a0\ufe0f Clear consent \u26a0\ufe0f", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false,
                0, 0, ((composer as r_2).j(O2_2.a) as N2_2).k, composer, 6, 0, 131070
            )
            2 -> t2_2.b(
                "\u26a0\ufe0f Clear user preferences \u26a0\ufe0f", null, 0L, 0L, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, ((composer as r_2).j(O2_2.a) as N2_2).k, composer, 6, 0, 131070
            )
            else -> t2_2.b(
                "OK", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                262142
            )
        }
    }

    companion object {
        @JvmField
        val sendButtonContent = ConsentDialogContent(0)

        @JvmField
        val clearConsentButtonContent = ConsentDialogContent(1)

        @JvmField
        val clearPreferencesButtonContent = ConsentDialogContent(2)

        /**
         * Variant 3 has no case of its own and falls to the else branch.
         */
        @JvmField
        val okButtonContent = ConsentDialogContent(3)
    }
}
