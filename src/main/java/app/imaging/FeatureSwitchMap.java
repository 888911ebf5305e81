/*
 * Lookup table indexed by ContentKind ordinal: slot 4 holds label 1 and slot 1 holds label 2, and
 * all other slots stay 0.
 */
package app.imaging;

import model.ContentKind;
import model.ContentKindCompanion;

// Maps ContentKind ordinals to switch case labels.
public abstract class FeatureSwitchMap {

   public static final int[] $SwitchMap$model$ContentKind;

   static {
      int[] mapping = new int[ContentKind.values().length];
      try {
         ContentKindCompanion companion = ContentKind.Companion;
         // A NoSuchFieldError here leaves only this slot at 0.
         mapping[4] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         ContentKindCompanion companion = ContentKind.Companion;
         mapping[1] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$model$ContentKind = mapping;
   }
}
