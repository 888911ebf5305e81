package serialization;

import text.StringHelper;

public class UnknownFieldException extends SerializationException {

   /**
    * The message carries the field index passed in.
    */
   public UnknownFieldException(int index) {
      super(StringHelper.withNumber(index, "An unknown field for index "));
   }

   public UnknownFieldException(String message) {
      super(message);
   }
}
