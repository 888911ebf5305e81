/*
 * Concrete JsonBody subtype; it only passes its logger and module to the parent constructor.
 */
package api.model;

import app.dispatch.SerializersModule;

public final class JsonObjectBody extends JsonBody {
   public JsonObjectBody(Logger2 logger, SerializersModule module) {
      super(logger, module);
   }
}
