/*
 * Serialization error for an unrecognized field; new UnknownFieldException(7) produces the message
 * "An unknown field for index 7".
 */
package serialization;

import kotlinx.serialization.SerializationException;

public class UnknownFieldException extends SerializationException {

   public UnknownFieldException(int index) {
      super("An unknown field for index " + index);
   }

   public UnknownFieldException(String message) {
      super(message);
   }
}
