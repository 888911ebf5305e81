/*
 * Singleton Step whose equality, hash and text are fixed: every StepTwo equals every other, hashes
 * to one constant and prints "StepTwo". Its serializer comes from a PUBLICATION-mode lazy and is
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
public final class StepTwo extends Step {
   public static final StepTwo INSTANCE = new StepTwo();
   /**
    * With PUBLICATION, concurrent first callers may each run the initializer, but only one result
    * is published and reused.
    */
   public static final Object lazySerializer3 = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ExtraBuilder(6));

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      // Any StepTwo instance is equal, which matches the constant hash; null fails instanceof.
      if (!(other instanceof StepTwo)) {
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      return 639355665;
   }

   public final Serializer serializer() {
      // Casts the Object-typed field back to Lazy; the first call runs the ExtraBuilder(6)
      // initializer.
      return (Serializer)((Lazy)lazySerializer3).getValue();
   }

   @Override
   public final String toString() {
      return "StepTwo";
   }
}
