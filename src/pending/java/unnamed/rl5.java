/*
 * Declares a single conversion, k, which may throw JSONException, lk5 or n85.
 */
package unnamed;

import org.json.JSONException;

public interface rl5 {
    Object k(Object obj) throws JSONException, lk5, n85;
}
