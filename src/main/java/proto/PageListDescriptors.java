/*
 * Declares extension fields on several settings message types, each built by ExtraBuilder from the
 * containing message's default instance, a default value, a field number, a wire type and the Java
 * class of the value. Singular and repeated extensions are created once in static initializers and
 * shared. Field numbers are scoped per container, so 100 appears on ConstructorMessage and
 * ConfigMessage alike.
 */
package proto;

import settings.ConfigMessage;
import settings.ConstructorMessage;
import settings.HandlerEntry;
import settings.HandlerListMessage;
import settings.HandlerMessage;
import settings.ItemContainer;
import settings.ItemGroup;
import settings.ItemMessage;

import wire.Extension;
import wire.ExtraBuilder;
import wire.FieldType;

public abstract class PageListDescriptors {

   /**
    * Message-typed singular extensions pass the signature default instance both as the default and
    * as the third argument; scalar ones below pass null there.
    */
   public static final Extension configMessages = ExtraBuilder.newSingularExtension(ConstructorMessage.DEFAULT_INSTANCE, ConfigSignature.DEFAULT_INSTANCE, ConfigSignature.DEFAULT_INSTANCE, 100, FieldType.MESSAGE, ConfigSignature.class);
   public static final Extension configMessage = ExtraBuilder.newSingularExtension(ConfigMessage.DEFAULT_INSTANCE, ConfigSignature.DEFAULT_INSTANCE, ConfigSignature.DEFAULT_INSTANCE, 100, FieldType.MESSAGE, ConfigSignature.class);
   /**
    * Scalar extensions use 0 or Boolean.FALSE as their default value.
    */
   public static final Extension intValue = ExtraBuilder.newSingularExtension(ConfigMessage.DEFAULT_INSTANCE, Integer.valueOf(0), null, 101, FieldType.INT32, Integer.class);
   public static final Extension eventMessages = ExtraBuilder.newSingularExtension(ItemMessage.DEFAULT_INSTANCE, EventSignature.DEFAULT_INSTANCE, EventSignature.DEFAULT_INSTANCE, 100, FieldType.MESSAGE, EventSignature.class);
   public static final Extension versionValue = ExtraBuilder.newSingularExtension(ItemMessage.DEFAULT_INSTANCE, Integer.valueOf(0), null, 101, FieldType.INT32, Integer.class);
   /**
    * Repeated extensions take no default value, only the element's default instance, field number,
    * type and class; HandlerMessage and HandlerListMessage each carry a list of HandlerEntry at
    * 100.
    */
   public static final Extension handlers = ExtraBuilder.newRepeatedExtension(HandlerMessage.DEFAULT_INSTANCE, HandlerEntry.DEFAULT_INSTANCE, 100, FieldType.MESSAGE, HandlerEntry.class);
   public static final Extension boolValue = ExtraBuilder.newSingularExtension(HandlerMessage.DEFAULT_INSTANCE, Boolean.FALSE, null, 101, FieldType.BOOL, Boolean.class);
   public static final Extension handlerList = ExtraBuilder.newRepeatedExtension(HandlerListMessage.DEFAULT_INSTANCE, HandlerEntry.DEFAULT_INSTANCE, 100, FieldType.MESSAGE, HandlerEntry.class);
   /**
    * ItemContainer gets four extensions: an int at 101, a repeated ItemMessage at 102, and ints at
    * 103 and 104.
    */
   public static final Extension countValue = ExtraBuilder.newSingularExtension(ItemContainer.DEFAULT_INSTANCE, Integer.valueOf(0), null, 101, FieldType.INT32, Integer.class);
   public static final Extension itemList = ExtraBuilder.newRepeatedExtension(ItemContainer.DEFAULT_INSTANCE, ItemMessage.DEFAULT_INSTANCE, 102, FieldType.MESSAGE, ItemMessage.class);
   public static final Extension indexValue = ExtraBuilder.newSingularExtension(ItemContainer.DEFAULT_INSTANCE, Integer.valueOf(0), null, 103, FieldType.INT32, Integer.class);
   public static final Extension limitValue = ExtraBuilder.newSingularExtension(ItemContainer.DEFAULT_INSTANCE, Integer.valueOf(0), null, 104, FieldType.INT32, Integer.class);
   /**
    * ItemGroup repeats the layout of an int at 101 and an ItemMessage list at 102.
    */
   public static final Extension sizeValue = ExtraBuilder.newSingularExtension(ItemGroup.DEFAULT_INSTANCE, Integer.valueOf(0), null, 101, FieldType.INT32, Integer.class);
   public static final Extension itemsList = ExtraBuilder.newRepeatedExtension(ItemGroup.DEFAULT_INSTANCE, ItemMessage.DEFAULT_INSTANCE, 102, FieldType.MESSAGE, ItemMessage.class);
}
