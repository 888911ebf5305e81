package app.ui.activity;

/**
 * Holds one shared wrapper around the placeholder body, built once at class load.
 */
public abstract class IntegrityComposables {
    public static final s0.c_2 placeholderLambda;

    static {
        IntegrityPlaceholderContent integrityPlaceholderContent = IntegrityPlaceholderContent.INSTANCE;
        placeholderLambda = new s0.c_2(integrityPlaceholderContent, -606272340, false);
    }
}
