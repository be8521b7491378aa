/*
 * Holds a regular expression compiled once in the constructor and tests inputs against it;
 * matches2 succeeds only if the whole sequence matches, not just a part of it. An invalid pattern
 * throws PatternSyntaxException at construction, and null arguments fail at getClass.
 */
package unnamed;

import java.io.Serializable;
import java.util.regex.Pattern;

public final class PatternFilter implements Serializable {
    public final Pattern pattern;

    public PatternFilter(String str) {
        str.getClass();
        Pattern compile = Pattern.compile(str);
        compile.getClass();
        this.pattern = compile;
    }

    public final boolean matches2(CharSequence charSequence) {
        charSequence.getClass();
        return this.pattern.matcher(charSequence).matches();
    }

    @Override
    public final String toString() {
        String pattern = this.pattern.toString();
        pattern.getClass();
        return pattern;
    }
}
