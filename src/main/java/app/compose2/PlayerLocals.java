package app.compose2;

import A.S0_2;

import k0.f1_2;

public abstract class PlayerLocals {
    public static final f1_2 themeLocal;
    public static final k0.C_2 themeProvider;

    static {
        // Built once when the class loads. getThemeColors casts what it reads for themeLocal, so
        // the value it yields must be a k0.r0_2.
        S0_2 themeDefault = new S0_2(12);
        themeLocal = new f1_2(themeDefault);
        DefaultValueFactory providerDefault = DefaultValueFactory.theme;
        themeProvider = new k0.C_2(providerDefault);
    }

    public static final k0.r0_2 getThemeColors(k0.m_2 composer) {
        f1_2 local = PlayerLocals.themeLocal;
        return (k0.r0_2)((k0.r_2)composer).j(local);
    }
}
