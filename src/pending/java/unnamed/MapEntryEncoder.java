/*
 * Writes a map entry as its key followed by its value when type is 1, each under its own field
 * key. Type 0 and any other value throw an exception naming the value's runtime class.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements MapEncoder {

  public final byte type;

  public MapEntryEncoder(byte type) {
      this.type = type;
  }

  @Override
  public final void encode(Object value, Object output) throws IOException {
      switch(this.type) {
         case 0:
             throw new WrappedRuntimeException("Couldn't find encoder for type " +
                value.getClass().getCanonicalName());
         case 1:
            Map.Entry entry = (Map.Entry)value;
            MapValueWriter valueWriter = (MapValueWriter)output;
            valueWriter.write(MapFieldKey.KEY, entry.getKey());
            valueWriter.write(MapFieldKey.VALUE, entry.getValue());
            break;
          default:
             throw new WrappedRuntimeException("Couldn't find encoder for type " +
                value.getClass().getCanonicalName());
      }
  }
}
