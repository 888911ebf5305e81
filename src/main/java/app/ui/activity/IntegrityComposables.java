/*
 * Keeps one shared composable lambda for IntegrityPlaceholderContent, built once during class
 * initialization with key -606272340 and tracking off.
 */
package app.ui.activity;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class IntegrityComposables {
    public static final ComposableLambda placeholderLambda;

    static {
        IntegrityPlaceholderContent integrityPlaceholderContent = IntegrityPlaceholderContent.INSTANCE;
        placeholderLambda = ComposableLambdaKt.composableLambdaInstance(-606272340, false, integrityPlaceholderContent);
    }
}
