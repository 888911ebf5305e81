/*
 * Abstract base of the step singletons. Its Companion hands out one serializer for the whole
 * hierarchy, created lazily in PUBLICATION mode.
 */
package app.onboarding;

import kotlin.LazyKt;
import api.model.ExtraBuilder;
import kotlin.LazyThreadSafetyMode;
import serialization.WithSerializer;

@WithSerializer
public abstract class Step {
   public static final LazySerializerCompanion Companion = new LazySerializerCompanion();
   public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ExtraBuilder(3));
}
