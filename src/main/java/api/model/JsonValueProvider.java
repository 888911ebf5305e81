/*
 * Decoder for single and composite values that can also produce a JsonValue through toJsonValue().
 */
package api.model;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;

public interface JsonValueProvider extends Decoder, CompositeDecoder {
   JsonValue toJsonValue();
}
