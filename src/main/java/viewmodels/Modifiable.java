/*
 * Contract for models that expose Modifiers; its Companion refers to ItemSerializerFactory's
 * singleton.
 */
package viewmodels;

import kotlinx.serialization.Serializable;

@Serializable
public interface Modifiable {
  public static final ItemSerializerFactory Companion = ItemSerializerFactory.INSTANCE;

  public abstract Modifiers getModifier();
}
