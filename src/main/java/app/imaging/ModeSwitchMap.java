/*
 * Lookup table sized to the number of ContentKind constants, mapping ordinals 3, 1, 4, 0 and 2 to
 * case labels 1 through 5 in that order; any further ordinals read 0.
 */
package app.imaging;

import model.ContentKind;
import model.ContentKindCompanion;

// Maps ContentKind ordinals to switch case labels.
public abstract class ModeSwitchMap {

   public static final int[] $SwitchMap$model$ContentKind;

   static {
      int[] mapping = new int[ContentKind.values().length];
      try {
         ContentKindCompanion companion = ContentKind.Companion;
         // Example: ordinal 3 yields label 1 and ordinal 2 yields 5.
         mapping[3] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         ContentKindCompanion companion = ContentKind.Companion;
         mapping[1] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         ContentKindCompanion companion = ContentKind.Companion;
         mapping[4] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         ContentKindCompanion companion = ContentKind.Companion;
         mapping[0] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         ContentKindCompanion companion = ContentKind.Companion;
         mapping[2] = 5;
      } catch (NoSuchFieldError e) {}
      // The array is published only after every slot has been attempted.
      $SwitchMap$model$ContentKind = mapping;
   }
}
