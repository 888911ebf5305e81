/*
 * Packs up to four arguments and a changed value so one of fourteen composable calls can run later
 * through invoke(composer, Integer). The constructor fixes caseIndex, and invoke switches on it to
 * cast argT, argU, argV and argW back to the types that call expects. Each constructor maps its
 * parameters onto the four fields in its own order, so the field a case reads does not follow
 * parameter position; a new case must match the mapping of the constructor that builds it. Most
 * branches pass k0.s_2.I(changedBits | 1) as the callee's changed argument.
 */
package app.feed.ui;

import E.l;
import Z.D_2;
import Z.n0_2;
import a0.K0_2;
import app.consent3.ConsentCategory;
import app.consent.ui.ConsentColors;
import app.consent2.ConsentShapes;
import app.consent2.ConsentTypography;
import app.dialogs.MessageDialogKt;
import app.player.ui.MenuFragment;
import app.provider.ConsentProvider;
import app.scaffold.WidgetsKt;
import app.screens.ScreenState;
import app.state.ConsentStateHolder;
import app.theme.AppColors;
import app.theme.AppShapes;
import app.theme.AppTypography;
import app.ui3.ArrowRightIcon;
import app.ui3.ComposeHelpers2;
import app.ui3.ThemeUtils2;
import ui.layout.D2_2;
import ui.layout.I2_2;
import app.serialization.N_2;
import java.util.ArrayList;
import k0.a0_2;
import k0.m_2;
import oa.C_2;
import s0.c_2;
import se.norsazo.player.common.MediaPlayer;
import se.norsazo.player.common.model.state.PlayerState;
import se.norsazo.player.ui.screen.ProgressIndicatorsKt;
import se.norsazo.player.ui.utils.PlayerFocusManager;
import y0.p_2;
import z1.w_2;

public final class ComposableThunk implements Ea.n_2 {
    /**
     * Values 0 to 12 have their own case; any other value falls to the MessageDialog default.
     */
    public final int caseIndex;
    public final Object argT;
    public final Object argW;
    public final Object argU;
    public final Object argV;
    /**
     * Case 10 passes this as ConsentList's last argument and case 12 as a separate bits argument,
     * rather than as the changed value.
     */
    public final int changedBits;

    /**
     * Always case 7: invoke calls receiver with modifier, firstContent and secondContent in that
     * order.
     */
    public ComposableThunk(K0_2 receiver, p_2 modifier, c_2 firstContent, c_2 secondContent, int changedBits) {
        this.caseIndex = 7;
        this.argT = receiver;
        this.argW = modifier;
        this.argU = firstContent;
        this.argV = secondContent;
        this.changedBits = changedBits;
    }

    /**
     * Always case 9; behavior is stored in argW and secondContent in argV, and invoke passes all
     * four back in parameter order.
     */
    public ComposableThunk(D2_2 colors, c_2 firstContent, I2_2 behavior, c_2 secondContent, int changedBits) {
        this.caseIndex = 9;
        this.argT = colors;
        this.argU = firstContent;
        this.argW = behavior;
        this.argV = secondContent;
        this.changedBits = changedBits;
    }

    /**
     * General form for a caller-chosen case: obj goes to argT, obj2 to argU, obj3 to argV and obj4
     * to argW. Case 0, for example, reads them as ComponentStyle, c_2, c_2 and Ea.k.
     */
    public ComposableThunk(Object obj, Object obj2, Object obj3, Object obj4, int changedBits, int caseIndex) {
        this.caseIndex = caseIndex;
        this.argT = obj;
        this.argU = obj2;
        this.argV = obj3;
        this.argW = obj4;
        this.changedBits = changedBits;
    }

    /**
     * Maps differently from the general form: obj2 goes to argV, obj3 to argW and content to argU.
     * Java chooses this overload over the Object one whenever the fourth argument's static type is
     * c_2, so that type alone decides which mapping is used.
     */
    public ComposableThunk(Object obj, Object obj2, Object obj3, c_2 content, int changedBits, int caseIndex) {
        this.caseIndex = caseIndex;
        this.argT = obj;
        this.argV = obj2;
        this.argW = obj3;
        this.argU = content;
        this.changedBits = changedBits;
    }

    /**
     * Always case 11: the lambda sits in argU and is later called with argT, argV and argW.
     */
    public ComposableThunk(c_2 lambda, Object obj, Object obj2, Object obj3, int changedBits) {
        this.caseIndex = 11;
        this.argU = lambda;
        this.argT = obj;
        this.argV = obj2;
        this.argW = obj3;
        this.changedBits = changedBits;
    }

    /**
     * Always case 4; interactionSource is stored in argV and onChange in argW, the reverse of
     * their parameter order.
     */
    public ComposableThunk(ConsentCategory consentCategory, j0.b_2 icon, Ea.k onChange, l interactionSource, int changedBits) {
        this.caseIndex = 4;
        this.argT = consentCategory;
        this.argU = icon;
        this.argW = onChange;
        this.argV = interactionSource;
        this.changedBits = changedBits;
    }

    /**
     * Always case 10; flags is not stored, and changedBits later becomes ConsentList's last
     * argument.
     */
    public ComposableThunk(p_2 modifier, ConsentStateHolder consentStateHolder, ArrayList arrayList, ConsentProvider consentProvider, int flags, int changedBits) {
        this.caseIndex = 10;
        this.argT = modifier;
        this.argU = consentStateHolder;
        this.argV = arrayList;
        this.argW = consentProvider;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changedBits = this.changedBits;
        C_2 unit = C_2.a;
        Object argT = this.argT;
        Object argW = this.argW;
        Object argV = this.argV;
        Object argU = this.argU;
        switch (this.caseIndex) {
            case 0: {
                m_2 composer = (m_2) obj;
                ((Integer) obj2).getClass();
                // ORing in 1 keeps bit 0 set whatever changedBits holds, for example 6 becomes 7
                // before k0.s_2.I.
                int changed = k0.s_2.I(changedBits | 1);
                FeedComposables.StyledComponent((ComponentStyle) argT, (c_2) argU, (c_2) argV, (Ea.k) argW, composer, changed);
                return unit;
            }
            case 1: {
                m_2 composer = (m_2) obj;
                ((Integer) obj2).intValue();
                La.t_2[] properties = MenuFragment.properties;
                int changed = k0.s_2.I(changedBits | 1);
                ((MenuFragment) argT).clickableMenuItem((String) argU, (Ea.n_2) argV, (Ea.a_2) argW, composer, changed);
                return unit;
            }
            case 2: {
                m_2 composer = (m_2) obj;
                ((Integer) obj2).getClass();
                int changed = k0.s_2.I(changedBits | 1);
                ComposeHelpers2.SettingsRow((AppColors) argT, (AppTypography) argV, (AppShapes) argW, (c_2) argU, composer, changed);
                return unit;
            }
            case 3: {
                m_2 composer = (m_2) obj;
                ((Integer) obj2).getClass();
                int changed = k0.s_2.I(changedBits | 1);
                ThemeUtils2.ProvideAppTheme((ConsentColors) argT, (ConsentTypography) argV, (ConsentShapes) argW, (c_2) argU, composer, changed);
                return unit;
            }
            case 4: {
                m_2 composer = (m_2) obj;
                ((Integer) obj2).getClass();
                int changed = k0.s_2.I(changedBits | 1);
                WidgetsKt.ItemRow((ConsentCategory) argT, (j0.b_2) argU, (Ea.k) argW, (l) argV, composer, changed);
                return unit;
            }
            case 5: {
                m_2 composer = (m_2) obj;
                ((Integer) obj2).intValue();
                WidgetsKt.ExpandableItem((a0_2) argT, (ConsentCategory) argU, (N_2) argV, (Ea.k) argW, composer, k0.s_2.I(changedBits | 1));
                return unit;
            }
            case 6: {
                m_2 composer = (m_2) obj;
                ((Integer) obj2).getClass();
                n0_2.c((p_2) argT, (D_2) argV, (Ea.k) argW, (c_2) argU, composer, k0.s_2.I(changedBits | 1));
                return unit;
            }
            case 7: {
                m_2 composer = (m_2) obj;
                ((Integer) obj2).getClass();
                ((K0_2) argT).a((p_2) argW, (c_2) argU, (c_2) argV, composer, k0.s_2.I(changedBits | 1));
                return unit;
            }
            case 8: {
                m_2 composer = (m_2) obj;
                ((Integer) obj2).getClass();
                f0.g_2.d((Ea.a_2) argT, (y0.m_2) argV, (w_2) argW, (c_2) argU, composer, k0.s_2.I(changedBits | 1));
                return unit;
            }
            case 9: {
                m_2 composer = (m_2) obj;
                ((Integer) obj2).getClass();
                g0.h_2.a((D2_2) argT, (c_2) argU, (I2_2) argW, (c_2) argV, composer, k0.s_2.I(changedBits | 1));
                return unit;
            }
            case 10: {
                m_2 composer = (m_2) obj;
                ((Integer) obj2).getClass();
                // Here the changed value is the fixed k0.s_2.I(1), and the stored changedBits is
                // passed as the trailing argument.
                int changed = k0.s_2.I(1);
                ArrayList list = (ArrayList) argV;
                ConsentProvider consentProvider = (ConsentProvider) argW;
                int defaults = this.changedBits;
                ArrowRightIcon.ConsentList((p_2) argT, (ConsentStateHolder) argU, list, consentProvider, composer, changed, defaults);
                return unit;
            }
            case 11: {
                m_2 composer = (m_2) obj;
                ((Integer) obj2).intValue();
                ((c_2) argU).b(this.argT, this.argV, this.argW, composer, k0.s_2.I(changedBits) | 1);
                return unit;
            }
            case 12: {
                m_2 composer = (m_2) obj;
                // obj2 is passed on as the changed value as it is, and the call's own result is
                // returned instead of C_2.a.
                int changed = (Integer) obj2;
                PlayerFocusManager playerFocusManager = (PlayerFocusManager) argW;
                int bits = this.changedBits;
                return ProgressIndicatorsKt.playPauseButtonRecompose((p_2) argT, (MediaPlayer) argU, (PlayerState) argV, playerFocusManager, bits, composer, changed);
            }
            default: {
                m_2 composer = (m_2) obj;
                ((Integer) obj2).getClass();
                int changed = k0.s_2.I(changedBits | 1);
                // argV and argW are cast to String, so a thunk meant for this branch must store
                // the title and message there.
                String title = (String) argV;
                String message = (String) argW;
                MessageDialogKt.MessageDialog((Ea.a_2) argT, (ScreenState) argU, title, message, composer, changed);
                return unit;
            }
        }
    }
}
