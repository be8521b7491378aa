/*
 * Holds one view together with a mutable map of recorded values and a list of pending transitions;
 * both collections start empty and are filled by callers. Two instances are equal when they point
 * at the same view object and their maps hold equal entries. The pending list takes no part in
 * equality or hashing.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class TransitionValues {
    public final HashMap values;
    public final ArrayList pendingTransitions;
    public final View view;

    public TransitionValues(View view) {
        this.values = new HashMap();
        this.pendingTransitions = new ArrayList();
        this.view = view;
    }

    @Override
    public final boolean equals(Object object) {
        View view;
        // The view is compared by reference, not with equals.
        if (object instanceof TransitionValues && this.view == (view = ((TransitionValues) object).view) && this.values.equals(((TransitionValues) object).values)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int viewHash = this.view.hashCode();
        // The hash is 31 * viewHash + valuesHash, using only the fields that equals checks.
        int scaled = 31 * viewHash;
        return this.values.hashCode() + scaled;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("TransitionValues@");
        stringBuilder.append(Integer.toHexString(this.hashCode()));
        stringBuilder.append(":\n");
        String result = stringBuilder.toString();
        stringBuilder = new StringBuilder(result);
        stringBuilder.append("    view = ");
        stringBuilder.append(this.view);
        stringBuilder.append("\n");
        result = stringBuilder.toString().concat("    values:");
        HashMap values = this.values;
        // Each key is cast to String, so a map holding a non-string key fails here with
        // ClassCastException.
        for (String key : (Set<String>) values.keySet()) {
            stringBuilder = new StringBuilder(result);
            stringBuilder.append("    ");
            stringBuilder.append(key);
            stringBuilder.append(": ");
            stringBuilder.append(values.get(key));
            stringBuilder.append("\n");
            result = stringBuilder.toString();
        }
        return result;
    }
}
