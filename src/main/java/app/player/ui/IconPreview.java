/*
 * Stateless two-argument callbacks, one per class id 0 to 16, each shared through a static
 * singleton. invoke casts its first argument to k0.m_2 and reads the second as a Number mask.
 * Unless the mask's low two bits equal 2 and A() on the k0.r_2 view returns true, it emits one
 * piece of content: either a fixed text string through t2_2.b, or a drawable loaded by resource id
 * through V6.e_2.f and passed to k0_2.a. Otherwise it calls R() instead. IconStyles wraps these
 * singletons.
 */
package app.player.ui;

import ui.layout.k0_2;
import ui.layout.t2_2;

public final class IconPreview implements Ea.n_2 {
    /**
     * Selects the branch in invoke and is set once in the constructor; ids not matched by an
     * explicit case fall through to the default branch.
     */
    public final int $r8$classId;
    /**
     * Seventeen singletons cover ids 0 through 16 once each; the declaration order is not numeric,
     * but each is built only from its id, so the order has no effect.
     */
    public static final IconPreview INSTANCE$7 = new IconPreview(7);
    public static final IconPreview INSTANCE$14 = new IconPreview(14);
    public static final IconPreview INSTANCE$12 = new IconPreview(12);
    public static final IconPreview INSTANCE$10 = new IconPreview(10);
    public static final IconPreview INSTANCE$2 = new IconPreview(2);
    public static final IconPreview INSTANCE$3 = new IconPreview(3);
    public static final IconPreview INSTANCE$4 = new IconPreview(4);
    public static final IconPreview INSTANCE$6 = new IconPreview(6);
    public static final IconPreview INSTANCE$9 = new IconPreview(9);
    public static final IconPreview INSTANCE$13 = new IconPreview(13);
    public static final IconPreview INSTANCE$8 = new IconPreview(8);
    public static final IconPreview INSTANCE$1 = new IconPreview(1);
    public static final IconPreview INSTANCE$16 = new IconPreview(16);
    public static final IconPreview INSTANCE$11 = new IconPreview(11);
    public static final IconPreview INSTANCE$0 = new IconPreview(0);
    public static final IconPreview INSTANCE$15 = new IconPreview(15);
    public static final IconPreview INSTANCE$5 = new IconPreview(5);

    /**
     * Public, so callers can create further instances; an id outside 0 to 16 behaves like id 16.
     */
    public IconPreview(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        // Every branch returns this shared unit value, whether or not anything was emitted.
        coroutines.C_2 unit = coroutines.C_2.a;
        switch (i) {
            case 0:
                final k0.m_2 composer = (k0.m_2) obj;
                // Read as a Number rather than an Integer, so any boxed numeric mask is accepted;
                // a null second argument throws here.
                int intValue = ((Number) obj2).intValue();
                // The mask test: with intValue 2 the low bits are 2, so A() is asked, and only a
                // true answer leads to R(). With 3 or 0 the low bits differ from 2, so the
                // short-circuit || never calls A() and the text is emitted.
                if ((intValue & 3) != 2 || !((k0.r_2) composer).A()) {
                    // Text branch: only the string, the k0.m_2 and the three trailing ints are
                    // specific, and every other argument is passed as null, 0, 0L or false. Ids 6,
                    // 7, 9, 11, 14 and 16 use this same call shape with a different literal.
                    t2_2.b("🔍", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    ((k0.r_2) composer).R();
                }
                return unit;
            case 1:
                final k0.m_2 composer2 = (k0.m_2) obj;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 3) != 2 || !((k0.r_2) composer2).A()) {
                    // Drawable branch: V6.e_2.f receives the resource id, the same k0.m_2 and 6,
                    // and its result goes straight to k0_2.a with nulls, 0L and the ints 56 and
                    // 12. Ids 2, 3, 5, 8, 10, 12, 13 and 15 repeat this shape with their own
                    // resource id.
                    k0_2.a(V6.e_2.f(2131231287, composer2, 6), null, null, 0L, composer2, 56, 12);
                } else {
                    ((k0.r_2) composer2).R();
                }
                return unit;
            case 2:
                final k0.m_2 composer3 = (k0.m_2) obj;
                int intValue5 = ((Number) obj2).intValue();
                if ((intValue5 & 3) != 2 || !((k0.r_2) composer3).A()) {
                    k0_2.a(V6.e_2.f(2131231281, composer3, 6), null, null, 0L, composer3, 56, 12);
                } else {
                    ((k0.r_2) composer3).R();
                }
                return unit;
            case 3:
                final k0.m_2 composer4 = (k0.m_2) obj;
                int intValue7 = ((Number) obj2).intValue();
                if ((intValue7 & 3) != 2 || !((k0.r_2) composer4).A()) {
                    k0_2.a(V6.e_2.f(2131231286, composer4, 6), null, null, 0L, composer4, 56, 12);
                } else {
                    ((k0.r_2) composer4).R();
                }
                return unit;
            case 4:
                final k0.m_2 composer5 = (k0.m_2) obj;
                int intValue9 = ((Number) obj2).intValue();
                // Id 4 is the only branch with no content: it inverts the test and calls R() only
                // when the low bits are 2 and A() is true. In every other case it returns without
                // touching the k0.m_2 further.
                if ((intValue9 & 3) == 2 && ((k0.r_2) composer5).A()) {
                    ((k0.r_2) composer5).R();
                }
                return unit;
            case 5:
                final k0.m_2 composer6 = (k0.m_2) obj;
                int intValue11 = ((Number) obj2).intValue();
                if ((intValue11 & 3) != 2 || !((k0.r_2) composer6).A()) {
                    k0_2.a(V6.e_2.f(2131231290, composer6, 6), null, null, 0L, composer6, 56, 12);
                } else {
                    ((k0.r_2) composer6).R();
                }
                return unit;
            case 6:
                final k0.m_2 composer7 = (k0.m_2) obj;
                int intValue13 = ((Number) obj2).intValue();
                if ((intValue13 & 3) != 2 || !((k0.r_2) composer7).A()) {
                    t2_2.b("🚀", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer7, 6, 0, 262142);
                } else {
                    ((k0.r_2) composer7).R();
                }
                return unit;
            case 7:
                final k0.m_2 composer8 = (k0.m_2) obj;
                int intValue15 = ((Number) obj2).intValue();
                if ((intValue15 & 3) != 2 || !((k0.r_2) composer8).A()) {
                    t2_2.b("\ud83d\udd78\ufe0f", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer8, 6, 0, 262142);
                } else {
                    ((k0.r_2) composer8).R();
                }
                return unit;
            case 8:
                final k0.m_2 composer9 = (k0.m_2) obj;
                int intValue17 = ((Number) obj2).intValue();
                if ((intValue17 & 3) != 2 || !((k0.r_2) composer9).A()) {
                    // Ids 8 and 13 pass the same resource id, so their output is identical.
                    k0_2.a(V6.e_2.f(2131231289, composer9, 6), null, null, 0L, composer9, 56, 12);
                } else {
                    ((k0.r_2) composer9).R();
                }
                return unit;
            case 9:
                final k0.m_2 composer10 = (k0.m_2) obj;
                int intValue19 = ((Number) obj2).intValue();
                if ((intValue19 & 3) != 2 || !((k0.r_2) composer10).A()) {
                    t2_2.b("🌍", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer10, 6, 0, 262142);
                } else {
                    ((k0.r_2) composer10).R();
                }
                return unit;
            case 10:
                final k0.m_2 composer11 = (k0.m_2) obj;
                int intValue21 = ((Number) obj2).intValue();
                if ((intValue21 & 3) != 2 || !((k0.r_2) composer11).A()) {
                    k0_2.a(V6.e_2.f(2131231291, composer11, 6), null, null, 0L, composer11, 56, 12);
                } else {
                    ((k0.r_2) composer11).R();
                }
                return unit;
            case 11:
                final k0.m_2 composer12 = (k0.m_2) obj;
                int intValue23 = ((Number) obj2).intValue();
                if ((intValue23 & 3) != 2 || !((k0.r_2) composer12).A()) {
                    t2_2.b("🧪", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer12, 6, 0, 262142);
                } else {
                    ((k0.r_2) composer12).R();
                }
                return unit;
            case 12:
                final k0.m_2 composer13 = (k0.m_2) obj;
                int intValue25 = ((Number) obj2).intValue();
                if ((intValue25 & 3) != 2 || !((k0.r_2) composer13).A()) {
                    k0_2.a(V6.e_2.f(2131231294, composer13, 6), null, null, 0L, composer13, 56, 12);
                } else {
                    ((k0.r_2) composer13).R();
                }
                return unit;
            case 13:
                final k0.m_2 composer14 = (k0.m_2) obj;
                int intValue27 = ((Number) obj2).intValue();
                if ((intValue27 & 3) != 2 || !((k0.r_2) composer14).A()) {
                    k0_2.a(V6.e_2.f(2131231289, composer14, 6), null, null, 0L, composer14, 56, 12);
                } else {
                    ((k0.r_2) composer14).R();
                }
                return unit;
            case 14:
                final k0.m_2 composer15 = (k0.m_2) obj;
                int intValue29 = ((Number) obj2).intValue();
                if ((intValue29 & 3) != 2 || !((k0.r_2) composer15).A()) {
                    t2_2.b("🎬", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer15, 6, 0, 262142);
                } else {
                    ((k0.r_2) composer15).R();
                }
                return unit;
            case 15:
                final k0.m_2 composer16 = (k0.m_2) obj;
                int intValue31 = ((Number) obj2).intValue();
                if ((intValue31 & 3) != 2 || !((k0.r_2) composer16).A()) {
                    k0_2.a(V6.e_2.f(2131231052, composer16, 6), null, null, 0L, composer16, 56, 12);
                } else {
                    ((k0.r_2) composer16).R();
                }
                return unit;
            // Handles id 16 and, through the public constructor, any id not matched above.
            default:
                final k0.m_2 composer18 = (k0.m_2) obj;
                int intValue35 = ((Number) obj2).intValue();
                if ((intValue35 & 3) != 2 || !((k0.r_2) composer18).A()) {
                    // Escaped literal like the one for id 7, emitted through the same call.
                    t2_2.b("\ud83d\uddc3\ufe0f", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer18, 6, 0, 262142);
                } else {
                    ((k0.r_2) composer18).R();
                }
                return unit;
        }
    }
}
