/*
 * Contract pairing a SerialDescriptor with decoding an object from a Decoder and encoding one to
 * an Encoder.
 */
package serialization;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.descriptors.SerialDescriptor;

public interface Serializer {

   Object deserialize(Decoder decoder);

   SerialDescriptor getDescriptor();

   void serialize(Encoder encoder, Object value);
}
