/*
 * A two-argument composable body whose branch is picked by kind; the five Object fields mean
 * different things in each branch and are cast on every call. Kind 0 remembers a SelectionHandler
 * for an item and a player event, then renders LinkExternalIcon. Kind 1 forwards five s0.c_2 slots
 * to f0.z0_2.b. Any other kind lays out a Pager through SpokenSubtitlesIcon.render. Every branch
 * returns coroutines.C_2.a.
 */
package app.player.ui2;

import app.player.ui.ComposeContentLambda;
import app.selection.SelectionHandler;
import app.ui3.ComposableHelpers;
import app.ui3.LinkExternalIcon;
import app.ui3.SpokenSubtitlesIcon;
import consent.ConsentCategoryItem;
import k0.Composer;
import k0.ComposerImpl;
import unnamed.PaddingHelper;
import viewmodels.Pager;

public final class ComposeLambda implements Ea.n_2 {
    public final int kind;
    public final Object state;
    public final Object target;
    public final Object holder;
    public final Object items;
    public final Object value;

    public ComposeLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.kind = i;
        this.state = obj;
        this.target = obj2;
        this.holder = obj3;
        this.items = obj4;
        this.value = obj5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Only R() is called when the low two bits of the second argument equal 2 and A()
                // is true; for example, value 2 with A() true takes that path, while value 3
                // always builds the content.
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).A()) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    Y3.i_2 itemToLoad = (Y3.i_2) this.state;
                    boolean changed = composerImpl.h(itemToLoad);
                    PlayerEvent playerEvent = (PlayerEvent) this.target;
                    boolean anyChanged = changed | composerImpl.h(playerEvent);
                    Object remembered = composerImpl.L();
                    // A new SelectionHandler is built and stored with i0 only when either h call
                    // returned true or L() gave k0.l.a; otherwise the object from L() is reused as
                    // it is.
                    if (anyChanged || remembered == k0.l.a) {
                        remembered = new SelectionHandler((w0.n_2) this.items, itemToLoad, playerEvent, 19);
                        composerImpl.i0(remembered);
                    }
                    k0.s_2.c(itemToLoad, (Ea.k) remembered, composerImpl);
                    s0.c_2 content = s0.h_2.c(-497631156, new ComposeContentLambda(4, (PlayerRequest) this.value, itemToLoad), composerImpl);
                    LinkExternalIcon.render(itemToLoad, (v0.d_2) this.holder, content, composerImpl, 384);
                } else {
                    ((ComposerImpl) composer).R();
                }
                return coroutines.C_2.a;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                boolean z = true;
                // i is the lowest bit, and z is false only when the low two bits equal 2; O(i, z)
                // then picks between rendering and R(). For example, 2 gives i 0 and z false, and
                // 5 gives i 1 and z true.
                int i = intValue & 1;
                if ((intValue & 3) == 2) {
                    z = false;
                }
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (composerImpl2.O(i, z)) {
                    f0.z0_2.b((s0.c_2) this.state, (s0.c_2) this.target, (s0.c_2) this.holder, (s0.c_2) this.items, (s0.c_2) this.value, composerImpl2, 384);
                } else {
                    composerImpl2.R();
                }
                return coroutines.C_2.a;
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer3).A()) {
                    Pager pager = (Pager) this.state;
                    K.j_2 spacing = new K.j_2(pager.itemWidth);
                    G.E0_2 padding = PaddingHelper.toPadding(pager.contentPadding);
                    // The item count comes from pager.items on every call and is passed with
                    // pager.spacing and the spacing built from itemWidth.
                    int size = pager.items.size();
                    y0.p_2 modifier = ComposableHelpers.pagerModifier(y0.m_2.b, pager, (y0.p_2) this.target, null, composer3, 4);
                    s0.c_2 rowContent = s0.h_2.c(-746616703, new ConsentCategoryItem(pager, (v1.c_2) this.items, (k0.a0_2) this.value, 2), composer3);
                    SpokenSubtitlesIcon.render((K.b_2) this.holder, modifier, padding, spacing, size, pager.spacing, null, null, false, null, null, null, rowContent, composer3, 0, 16320);
                } else {
                    ((ComposerImpl) composer3).R();
                }
                return coroutines.C_2.a;
        }
    }
}
