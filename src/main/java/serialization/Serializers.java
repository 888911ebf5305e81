/*
 * Creates four shared serializer caches at class load: single caches for strings and ints built
 * from SwitchFunction factories, and parametrized caches for lists and maps built from
 * SwitchFactory factories.
 */
package serialization;

import app.serialization.SwitchFactory;

import app.database.SwitchFunction;

import caching.CacheFlags;
import caching.FallbackParametrizedCache;
import caching.FallbackSerializerCache;
import caching.ParametrizedCache;
import caching.PrimaryParametrizedCache;
import caching.SerializerCache;

import primarycache.PrimarySerializerCache;

public abstract class Serializers {

   public static final SerializerCache stringSerializer;
   public static final SerializerCache intSerializer;
   public static final ParametrizedCache listSerializer;
   public static final ParametrizedCache mapSerializer;


   static {
      SwitchFunction stringFactory = new SwitchFunction(23);
      // The flag is read once into a local, so every cache here uses the same implementation
      // family, primary or fallback, and later flag changes have no effect on them.
      boolean usePrimary = CacheFlags.usePrimary;
      stringSerializer = (SerializerCache)(usePrimary?new PrimarySerializerCache(stringFactory):new FallbackSerializerCache(stringFactory));
      SwitchFunction intFactory = new SwitchFunction(24);
      intSerializer = (SerializerCache)(usePrimary?new PrimarySerializerCache(intFactory):new FallbackSerializerCache(intFactory));
      SwitchFactory listFactory = new SwitchFactory(24);
      listSerializer = (ParametrizedCache)(usePrimary?new PrimaryParametrizedCache(listFactory):new FallbackParametrizedCache(listFactory));
      SwitchFactory mapFactory = new SwitchFactory(25);
      mapSerializer = (ParametrizedCache)(usePrimary?new PrimaryParametrizedCache(mapFactory):new FallbackParametrizedCache(mapFactory));
   }
}
