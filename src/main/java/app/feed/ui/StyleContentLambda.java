/*
 * Defers one of two composable calls until invoke(composer, Integer): caseIndex 0 calls
 * FeedComposables.StyledControl and caseIndex 1 calls EffectUtils.ConsentContent. Both boolean
 * fields are passed through directly, while the object fields are cast back for each case. The
 * flags parameters are dropped, and each branch uses a fixed changed value.
 */
package app.feed.ui;

import E.l;
import app.consent2.ConsentRepository;
import app.ui3.EffectUtils;
import k0.m_2;
import oa.C_2;
import y0.p_2;
import z1.w_2;

public final class StyleContentLambda implements Ea.n_2 {
    public final int caseIndex;
    public final Object firstArg;
    public final Ea.k fourthArg;
    public final boolean flagS;
    public final boolean flagT;
    public final Object secondArg;
    public final Object thirdArg;

    public StyleContentLambda(boolean flagS, Ea.k function1, p_2 modifier, boolean flagT, l interactionSource, Ea.k function12, int flags) {
        this.caseIndex = 0;
        this.flagS = flagS;
        // function1 is stored in fourthArg and function12 in firstArg, so invoke passes function1
        // second and function12 last as the content.
        this.fourthArg = function1;
        this.secondArg = modifier;
        this.flagT = flagT;
        this.thirdArg = interactionSource;
        this.firstArg = function12;
    }

    public StyleContentLambda(ConsentRepository consentRepository, boolean flagS, boolean flagT, Ea.a_2 function0, w_2 style, Ea.k function1, int flags) {
        this.caseIndex = 1;
        this.firstArg = consentRepository;
        this.flagS = flagS;
        this.flagT = flagT;
        // function0 goes to secondArg and style to thirdArg; the default branch casts them back to
        // Ea.a_2 and w_2.
        this.secondArg = function0;
        this.thirdArg = style;
        this.fourthArg = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0: {
                m_2 composer = (m_2) obj;
                ((Integer) obj2).getClass();
                // Fixed at k0.s_2.I(385); the other branch uses k0.s_2.I(1).
                int changed = k0.s_2.I(385);
                p_2 modifier = (p_2) this.secondArg;
                l interactionSource = (l) this.thirdArg;
                Ea.k content = (Ea.k) this.firstArg;
                FeedComposables.StyledControl(this.flagS, this.fourthArg, modifier, this.flagT, interactionSource, content, composer, changed);
                return C_2.a;
            }
            default: {
                m_2 composer = (m_2) obj;
                ((Integer) obj2).getClass();
                int changed = k0.s_2.I(1);
                w_2 style = (w_2) this.thirdArg;
                EffectUtils.ConsentContent((ConsentRepository) this.firstArg, this.flagS, this.flagT, (Ea.a_2) this.secondArg, style, this.fourthArg, composer, changed);
                return C_2.a;
            }
        }
    }
}
