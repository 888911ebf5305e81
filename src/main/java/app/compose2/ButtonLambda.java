/*
 * Holds the arguments of one ContentLambdas.coloredButton call so that invoke can repeat it.
 * invoke casts its first argument to k0.m_2, requires the second to be an Integer, and passes
 * every stored field in constructor order.
 */
package app.compose2;

import A.W0_2;

public final class ButtonLambda
implements Ea.n_2 {
    public final Ea.a_2 onClick;
    public final y0.p_2 modifier;
    public final boolean enabled;
    public final F0.V_2 shape;
    public final long containerColor;
    public final long contentColor;
    public final W0_2 contentPadding;
    public final E.l interactionSource;
    public final s0.c_2 content;
    public final int changed;

    public ButtonLambda(Ea.a_2 onClick, y0.p_2 modifier, boolean enabled, F0.V_2 shape, long containerColor, long contentColor, W0_2 contentPadding, E.l interactionSource, s0.c_2 content, int changed) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.contentPadding = contentPadding;
        this.interactionSource = interactionSource;
        this.content = content;
        this.changed = changed;
    }

    public final Object invoke(Object object, Object object2) {
        k0.m_2 composer = (k0.m_2)object;
        ((Integer)object2).intValue();
        // Bit 0 of the stored flags is set before k0.s_2.I, so a stored 4 becomes 5 and a stored 5
        // stays 5.
        int changed = k0.s_2.I(this.changed | 1);
        s0.c_2 content = this.content;
        ContentLambdas.coloredButton(this.onClick, this.modifier, this.enabled, this.shape, this.containerColor, this.contentColor, this.contentPadding, this.interactionSource, content, composer, changed);
        return coroutines.C_2.a;
    }
}
