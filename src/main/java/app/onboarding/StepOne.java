/*
 * Singleton Step whose equality, hash and text are fixed: every StepOne equals every other, hashes
 * to one constant and prints "StepOne". Its serializer comes from a PUBLICATION-mode lazy and is
 * cached after first use.
 */
package app.onboarding;

import kotlin.LazyKt;
import api.model.ExtraBuilder;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import serialization.WithSerializer;
import serialization.Serializer;

@WithSerializer
public final class StepOne extends Step {
   public static final StepOne INSTANCE = new StepOne();
   /**
    * With PUBLICATION, concurrent first callers may each run the initializer, but only one result
    * is published and reused.
    */
   public static final Object lazySerializer2 = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ExtraBuilder(5));

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      // Any StepOne instance is equal, which matches the constant hash; null fails instanceof.
      if (!(other instanceof StepOne)) {
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      return 639350571;
   }

   public final Serializer serializer() {
      // Casts the Object-typed field back to Lazy; the first call runs the ExtraBuilder(5)
      // initializer.
      return (Serializer)((Lazy)lazySerializer2).getValue();
   }

   @Override
   public final String toString() {
      return "StepOne";
   }
}
