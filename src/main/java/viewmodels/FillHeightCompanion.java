/*
 * Returns FillHeightSerializer's single shared instance, typed as the FillHeight serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class FillHeightCompanion {
  public final KSerializer<FillHeight> serializer() {
    return FillHeightSerializer.INSTANCE;
  }
}
