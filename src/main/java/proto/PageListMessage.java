/*
 * Message holding a list of PageItem messages (field 1) and a list of ints (field 5) in
 * protocol-buffer tag format. The stream constructor fills both lists, keeps unrecognized fields
 * as raw bytes, and freezes the lists. getSerializedSize caches the total size and the packed
 * payload length, which writeTo needs, so writeTo calls it first. Builders start from empty lists,
 * and toBuilder merges this message in.
 */
package proto;

import encoding.BaseMetadataHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import settings.MessageParser;
import wire.ByteBlock;
import wire.ByteBlockOutput;
import wire.ExtensionRegistry;
import wire.ExtraBuilder;
import wire.InputReader;
import wire.Message;
import wire.MessageBuilder;
import wire.ParseException;

public final class PageListMessage extends ExtraBuilder {

   public static final MessageParser fieldInfo = new MessageParser(28);
   public int dataSize;
   public List items;
   public byte memoizedIsInitialized;
   public int memoizedSize;
   public final ByteBlock unknownFields;
   public List values;
   public static final PageListMessage DEFAULT_INSTANCE = new PageListMessage();


   static {
      List emptyList = Collections.EMPTY_LIST;
      DEFAULT_INSTANCE.items = emptyList;
      DEFAULT_INSTANCE.values = emptyList;
   }

   public PageListMessage() {
      // -1 marks the cached sizes as not yet computed, and memoizedIsInitialized uses -1 for
      // unknown.
      this.dataSize = -1;
      this.memoizedIsInitialized = (byte)-1;
      this.memoizedSize = -1;
      this.unknownFields = ByteBlock.EMPTY;
   }

   public PageListMessage(PageListBuilder builder) {
      this.dataSize = -1;
      this.memoizedIsInitialized = (byte)-1;
      this.memoizedSize = -1;
      this.unknownFields = builder.unknownFields;
   }

   public PageListMessage(InputReader input, ExtensionRegistry registry) {
      super();
      this.dataSize = -1;
      this.memoizedIsInitialized = (byte)-1;
      this.memoizedSize = -1;
      List emptyList = Collections.EMPTY_LIST;
      this.items = emptyList;
      this.values = emptyList;
      ByteBlockOutput unknownOutput = new ByteBlockOutput();
      BaseMetadataHandler unknownWriter = BaseMetadataHandler.newInstance(unknownOutput, 1);
      int done = 0;
      // Bit 1 means items is a private ArrayList, bit 2 the same for values; until a bit is set,
      // its list is the shared immutable empty list and must be replaced before adding.
      int mutableBits = 0;

      try {
         while(done == 0) {
            int tag = input.readTag();
            if(tag == 0) {
               done = 1;
            } else if(tag == 10) {
               // field 1: item message
               if((mutableBits & 1) != 1) {
                  this.items = new ArrayList();
                  mutableBits |= 1;
               }

               this.items.add(input.readMessage(PageItem.PARSER, registry));
            } else if(tag == 40) {
               // field 5: single int value
               if((mutableBits & 2) != 2) {
                  this.values = new ArrayList();
                  mutableBits |= 2;
               }

               // Field 5 may arrive unpacked (tag 40 = 5 << 3 | 0) or packed (tag 42 = 5 << 3 |
               // 2); both paths append to the same list.
               this.values.add(Integer.valueOf(input.readInt32()));
            } else if(tag == 42) {
               // field 5: packed int values
               int limit = input.pushLimit(input.readInt32());
               // The length prefix bounds the packed run; an empty run with no earlier values
               // leaves the shared empty list in place, and popLimit restores the outer bound.
               if((mutableBits & 2) != 2 && input.bytesUntilLimit() > 0) {
                  this.values = new ArrayList();
                  mutableBits |= 2;
               }

               while(input.bytesUntilLimit() > 0) {
                  this.values.add(Integer.valueOf(input.readInt32()));
               }

               input.popLimit(limit);
            } else if(!input.skipField(tag, unknownWriter)) {
               done = 1;
            }
         }
      } catch (ParseException e) {
         // Attaching this partly filled message lets callers inspect what was read before the
         // failure; IOExceptions are wrapped and tagged the same way.
         e.unfinishedMessage = this;
         throw sneakyThrow(e);
      } catch (IOException e) {
         ParseException wrapped = new ParseException(e.getMessage());
         wrapped.unfinishedMessage = this;
         throw sneakyThrow(wrapped);
      } finally {
         // The finally runs on success and failure alike, so any list this parse created is made
         // unmodifiable and the unknown bytes are captured either way.
         if((mutableBits & 1) == 1) {
            this.items = Collections.unmodifiableList(this.items);
         }

         if((mutableBits & 2) == 2) {
            this.values = Collections.unmodifiableList(this.values);
         }

         try {
            unknownWriter.flush();
         } catch (IOException e) {
            ;
         } finally {
            this.unknownFields = unknownOutput.toByteBlock();
         }
      }
   }

   @Override
   public final boolean isInitialized() {
      // No field is required, so the check always succeeds; it only caches 1.
      byte initialized = this.memoizedIsInitialized;
      if(initialized == 1) {
         return true;
      } else {
         this.memoizedIsInitialized = (byte)1;
         return true;
      }
   }

   @Override
   public final int getSerializedSize() {
      int size = this.memoizedSize;
      if(size != -1) {
         return size;
      } else {
         size = 0;

         for(int i = 0; i < this.items.size(); ++i) {
            size += BaseMetadataHandler.computeMessageSize(1, (Message)this.items.get(i));
         }

         int data = 0;

         for(int i = 0; i < this.values.size(); ++i) {
            data += BaseMetadataHandler.computeInt32SizeNoTag((Integer)this.values.get(i));
         }

         size += data;
         if(!this.values.isEmpty()) {
            // packed field tag and length prefix
            size++;
            // Example: two values of encoded sizes 1 and 2 give data 3; the field then adds one
            // byte for tag 42 and the encoded size of 3 for the length.
            size += BaseMetadataHandler.computeInt32SizeNoTag(data);
         }

         // dataSize is kept for writeTo, which writes it as the packed length.
         this.dataSize = data;
         this.memoizedSize = this.unknownFields.size() + size;
         return this.memoizedSize;
      }
   }

   @Override
   public final MessageBuilder newBuilderForType() {
      PageListBuilder builder = new PageListBuilder();
      List emptyList = Collections.EMPTY_LIST;
      builder.items = emptyList;
      builder.values = emptyList;
      return builder;
   }

   @Override
   public final MessageBuilder toBuilder() {
      PageListBuilder builder = new PageListBuilder();
      List emptyList = Collections.EMPTY_LIST;
      builder.items = emptyList;
      builder.values = emptyList;
      builder.mergeFrom(this);
      return builder;
   }

   @Override
   public final void writeTo(BaseMetadataHandler output) {
      // Called for its side effect: it fills dataSize before the packed length is written below.
      this.getSerializedSize();

      for(int i = 0; i < this.items.size(); ++i) {
         output.writeMessage(1, (Message)this.items.get(i));
      }

      if(this.values.size() > 0) {
         // Tag 42 and the length are written only when values is non-empty, matching the size
         // computation.
         output.writeUInt32NoTag(42);
         output.writeUInt32NoTag(this.dataSize);
      }

      for(int i = 0; i < this.values.size(); ++i) {
         output.writeInt32NoTag((Integer)this.values.get(i));
      }

      output.writeRawBytes(this.unknownFields);
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // At the call sites T is inferred as RuntimeException, so the unchecked cast lets a checked
      // exception escape Java's checked-exception rules; callers write throw sneakyThrow(...) so
      // the path visibly ends, though this line throws first.
      throw (T)thrown;
   }
}
