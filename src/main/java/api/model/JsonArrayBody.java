/*
 * Concrete JsonBody subtype; it only passes its logger and module to the parent constructor.
 */
package api.model;

import app.dispatch.SerializersModule;

public final class JsonArrayBody extends JsonBody {
   public JsonArrayBody(Logger2 logger, SerializersModule module) {
      super(logger, module);
   }
}
