/*
 * Immutable description of a data read: a Uri, request headers, a start position, a length and
 * flags. The constructor passes its position and length checks to ah4.D before storing any field.
 * toString prints a GET line with the uri, position and length.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DataSpec {
    public static final int DEFAULT_FLAGS = 0;
    public final byte flags;
    public final Uri uri;
    public final long length;
    public final Map httpRequestHeaders;
    public final long position;

    static {
        px3.a("media3.datasource");
    }

    public DataSpec(Uri uri, Map headers, long position, long length, int flags) {
        boolean lengthValid = false;
        boolean positionValid;
        if (position >= 0L) {
            positionValid = true;
        } else {
            positionValid = false;
        }
        ah4.D(positionValid);
        ah4.D(positionValid);
        // Length is accepted only when it is positive or exactly -1; for example, 0 or -5 leave
        // lengthValid false.
        if (length <= 0L) {
            if (length == -1L) {
                length = -1L;
                lengthValid = true;
            }
        } else {
            lengthValid = true;
        }
        ah4.D(lengthValid);
        uri.getClass();
        this.uri = uri;
        // Headers are copied into a new HashMap and wrapped read-only, so later changes to the
        // caller's map do not show up here.
        this.httpRequestHeaders = Collections.unmodifiableMap(new HashMap(headers));
        this.position = position;
        this.length = length;
        this.flags = (byte) flags;
    }

    public DataSpec(Uri uri, long position, long length) {
        this(uri, Collections.EMPTY_MAP, position, length, 0);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = StringFormatter.builderOf("DataSpec[GET ", this.uri.toString(), ", ")
                .append(this.position).append(", ").append(this.length).append(", null, ");
        return StringFormatter.finish(this.flags, "]", stringBuilder);
    }
}
