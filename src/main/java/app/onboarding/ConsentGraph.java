/*
 * Singleton Step whose equality, hash and text are fixed: every ConsentGraph equals every other,
 * hashes to one constant and prints its class name. Its serializer is built on first use by a lazy
 * initializer in PUBLICATION mode and then cached.
 */
package app.onboarding;

import kotlin.LazyKt;
import api.model.ExtraBuilder;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import serialization.WithSerializer;
import serialization.Serializer;

@WithSerializer
public final class ConsentGraph extends Step {
   public static final ConsentGraph INSTANCE = new ConsentGraph();
   /**
    * PUBLICATION mode lets several first callers run the initializer at the same time, but only
    * one result is kept and returned from then on.
    */
   public static final Object lazySerializer4 = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ExtraBuilder(4));

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      // Any other ConsentGraph counts as equal, which matches the constant hash; null fails the
      // instanceof test and returns false.
      if (!(other instanceof ConsentGraph)) {
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      return -98201025;
   }

   public final Serializer serializer() {
      // The field is typed Object, so it is cast back to Lazy; the first call runs the
      // ExtraBuilder(4) initializer.
      return (Serializer)((Lazy)lazySerializer4).getValue();
   }

   @Override
   public final String toString() {
      return "ConsentGraph";
   }
}
