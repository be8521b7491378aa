package unnamed;

import android.content.Context;

/**
 * Holder shared by several small callbacks; {@code kind} selects which behaviour applies.
 */
public final class MultiHolder {

   public final byte kind;
   public final Object first;
   public Object second;

   public MultiHolder(Context context, ResultHandler handler) {
      this.kind = 1;
      this.first = handler;
      // Only the application context is kept, not the context that was passed in.
      this.second = context.getApplicationContext();
   }
}
