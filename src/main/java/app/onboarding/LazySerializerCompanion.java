/*
 * Returns Step's shared serializer; the first call computes it through Step's lazy.
 */
package app.onboarding;

import kotlin.Lazy;
import serialization.Serializer;

public final class LazySerializerCompanion {
   public final Serializer serializer() {
      return (Serializer)((Lazy)Step.lazySerializer).getValue();
   }
}
