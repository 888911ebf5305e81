package api.model;

import encoding.StructureReader;
import encoding.ValueReader;

/**
 * Lets one reader decode fields and also return a whole JsonValue.
 */
public interface JsonValueProvider extends ValueReader, StructureReader {
   JsonValue toJsonValue();
}
