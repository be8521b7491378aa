/*
 * Holds a repeated list of ItemMessage entries stored as field 1, parsed from a CodedInput by the
 * stream constructor and written back by bind. The initialization check and the serialized size
 * are memoized in fields that start at -1 and are filled on first use. A list built during parsing
 * is made unmodifiable before the constructor exits.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemListMessage2 extends ParameterizedFactory {

   public static final ParserFactory PARSER = new ParserFactory((byte)18);
   public static final ItemListMessage2 DEFAULT_INSTANCE = new ItemListMessage2();
   public final UnknownFieldSet unknownFields;
   public List entries;
   /**
    * -1 means not yet checked, 0 that some entry is uninitialized, 1 that all entries are.
    */
   public byte memoizedIsInitialized;
   /**
    * -1 means not yet computed; size() caches its result here on the first call.
    */
   public int memoizedSize;

   public ItemListMessage2(MessageBuilder builder) {
      super();
      this.memoizedIsInitialized = -1;
      this.memoizedSize = -1;
      this.unknownFields = builder.unknownFields;
   }

   public ItemListMessage2() {
      super();
      this.memoizedIsInitialized = -1;
      this.memoizedSize = -1;
      this.unknownFields = UnknownFieldSet.EMPTY;
   }

   @Override
   public final MessageBuilderBase resultFor() {
      // The builder starts with an empty list and then merges this message's entries and fields
      // into it.
      MessageBuilder builder = new MessageBuilder((byte)1);
      builder.entries = Collections.emptyList();
      builder.mergeFrom(this);
      return builder;
   }

   @Override
   public final MessageBuilderBase emptyResult() {
      MessageBuilder builder = new MessageBuilder((byte)1);
      builder.entries = Collections.emptyList();
      return builder;
   }

   @Override
   public final boolean isInitialized() {
      byte var1 = this.memoizedIsInitialized;
      if(var1 == 1) {
         return true;
      } else if(var1 == 0) {
         return false;
      } else {
         // An empty list counts as initialized; the first failing entry stops the scan and caches
         // 0.
         for(int i = 0; i < this.entries.size(); ++i) {
            if(!((ItemMessage)this.entries.get(i)).isInitialized()) {
               this.memoizedIsInitialized = 0;
               return false;
            }
         }

         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   @Override
   public final void bind(CodedOutput codedOutput) {
      // Called for its side effect of computing and caching sizes before any bytes are written.
      this.size();

      for(int i = 0; i < this.entries.size(); ++i) {
         codedOutput.writeMessage(1, (BaseSink)this.entries.get(i));
      }

      codedOutput.writeUnknownFields(this.unknownFields);
   }

   @Override
   public final int size() {
      int cached = this.memoizedSize;
      if(cached != -1) {
         return cached;
      } else {
         int total = 0;

         for(int i = 0; i < this.entries.size(); ++i) {
            total += CodedOutput.computeMessageSize(1, (BaseSink)this.entries.get(i));
         }

         // The total is the size of each entry including its field 1 tag, plus the size of the
         // unknown fields.
         return this.memoizedSize = this.unknownFields.size() + total;
      }
   }

   public ItemListMessage2(CodedInput input, ExtensionRegistry registry) {
      this.memoizedIsInitialized = -1;
      this.memoizedSize = -1;

      try {
         this.entries = Collections.emptyList();
         FieldSetBuilder unknownFieldsBuilder = new FieldSetBuilder((byte)0);
         CodedOutput unknownFieldsOutput = CodedOutput.newInstance(unknownFieldsBuilder, 1);
         boolean entriesMutable = false;
         boolean done = false;

         try {
            while (!done) {
               int tag = input.readTag();
               if (tag == 0) {
                  done = true;
               } else if (tag == 10) {
                  // field 1: repeated entries
                  if (!entriesMutable) {
                     this.entries = new ArrayList();
                     entriesMutable = true;
                  }
                  this.entries.add(input.readMessage(ItemMessage.PARSER, registry));
               } else if (!input.skipField(tag, unknownFieldsOutput)) {
                  done = true;
               }
            }
         } catch (InvalidProtocolException e) {
            // The partly filled message is attached to the exception so callers can see what had
            // been read.
            e.unfinishedMessage = this;
            throw e;
         } catch (IOException e) {
            InvalidProtocolException wrapped = new InvalidProtocolException(e.getMessage());
            wrapped.unfinishedMessage = this;
            throw wrapped;
         } finally {
            // Runs on success and failure alike, so the list is frozen and unknownFields is
            // assigned before the constructor exits.
            if (entriesMutable) {
               this.entries = Collections.unmodifiableList(this.entries);
            }

            try {
               unknownFieldsOutput.flush();
            } catch (IOException ignored) {
            } finally {
               this.unknownFields = unknownFieldsBuilder.build();
            }
         }
      } catch (Throwable thrown) {
         // Passes every failure through unchanged, checked or not, without declaring it.
         throw rethrow(thrown);
      }
   }

   static {
      DEFAULT_INSTANCE.entries = Collections.emptyList();
   }

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
