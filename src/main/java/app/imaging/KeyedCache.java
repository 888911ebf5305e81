/*
 * Wraps one LinkedHashMap, created empty, which keeps entries in insertion order.
 */
package app.imaging;

import java.util.LinkedHashMap;

public final class KeyedCache {

   public final LinkedHashMap cache;


   public KeyedCache() {
      this.cache = new LinkedHashMap();
   }
}
