/*
 * Returns FillWidthSerializer's single shared instance, typed as the FillWidth serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class FillWidthCompanion {
  public final KSerializer<FillWidth> serializer() {
    return FillWidthSerializer.INSTANCE;
  }
}
