/*
 * Creates process-wide defaults once, when the class is first loaded: two composition locals, each
 * backed by a LocalDefaultProvider built with a distinct integer argument, and one shared
 * analytics configuration object.
 */
package app.imaging;

import ui.layout.LocalDefaultProvider;

import runtime.CompositionLocal2;

public abstract class Defaults {

   public static final CompositionLocal2 defaultFirst;
   public static final CompositionLocal2 defaultSecond;
   public static final NielsenConfig nielsenConfig;


   static {
      LocalDefaultProvider firstProvider = new LocalDefaultProvider(27);
      defaultFirst = new CompositionLocal2(firstProvider);
      LocalDefaultProvider secondProvider = new LocalDefaultProvider(28);
      defaultSecond = new CompositionLocal2(secondProvider);
      nielsenConfig = new NielsenConfig();
   }
}
