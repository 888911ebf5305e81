package serialization;

import coding.ValueDecoder;
import coding.ValueEncoder;
import descriptors.TypeDescriptor;

/**
 * Converts values to and from the encoder format described by getDescriptor.
 */
public interface Serializer {

   Object deserialize(ValueDecoder decoder);

   TypeDescriptor getDescriptor();

   void serialize(ValueEncoder encoder, Object value);
}
