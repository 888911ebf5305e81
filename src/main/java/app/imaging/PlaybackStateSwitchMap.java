/*
 * Lookup table sized to PlaybackState's constant count, mapping ordinals 4, 0, 1, 2, 3 and 5 to
 * case labels 1 through 6 in that order, so ordinal 0 gives 2 and ordinal 5 gives 6.
 */
package app.imaging;

import model.PlaybackState;

// Maps PlaybackState ordinals to switch case labels.
public abstract class PlaybackStateSwitchMap {

   public static final int[] $SwitchMap$model$PlaybackState;

   static {
      int[] mapping = new int[PlaybackState.values().length];
      try {
         PlaybackState state = PlaybackState.PLAY;
         // Each slot is written in a separate try, so a NoSuchFieldError from reading PLAY skips
         // just that slot, leaving it 0.
         mapping[4] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         PlaybackState state = PlaybackState.PLAY;
         mapping[0] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         PlaybackState state = PlaybackState.PLAY;
         mapping[1] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         PlaybackState state = PlaybackState.PLAY;
         mapping[2] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         PlaybackState state = PlaybackState.PLAY;
         mapping[3] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         PlaybackState state = PlaybackState.PLAY;
         mapping[5] = 6;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$model$PlaybackState = mapping;
   }
}
