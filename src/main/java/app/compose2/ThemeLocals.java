package app.compose2;

import A.S0_2;

import k0.f1_2;

public abstract class ThemeLocals {

    public static final f1_2 typographyLocal;

    public static final k0.C_2 spacingLocal;

    static {
        // Both locals are created once at class load, each from its own S0_2 default.
        S0_2 typographyDefault = new S0_2(13);
        typographyLocal = new f1_2(typographyDefault);
        S0_2 spacingDefault = new S0_2(14);
        spacingLocal = new k0.C_2(spacingDefault);
    }

}
