package unnamed;

import java.util.function.Predicate;

/**
 * Matches only the one exact char value, compared with == per UTF-16 code unit.
 */
public final class CharIsMatcher implements Predicate {
    public final char expected;

    public CharIsMatcher(char expected) {
        this.expected = expected;
    }

    public final boolean matches(char c) {
        return c == this.expected;
    }

    @Override
    public final boolean test(Object value) {
        // Unboxes the argument, so null throws NullPointerException and a non-Character throws
        // ClassCastException.
        return this.matches(((Character)value).charValue());
    }

    @Override
    public final String toString() {
        // render the character as a \\uXXXX escape
        int i = this.expected;
        char[] chars = new char[6];
        chars[0] = 0x5C;
        chars[1] = 'u';
        chars[2] = 0;
        chars[3] = 0;
        chars[4] = 0;
        chars[5] = 0;
        int index = 0;
        while(index < 4) {
            chars[5 - index] = "0123456789ABCDEF".charAt(i & 15);
            i >>= 4;
            ++index;
        }
        return "CharMatcher.is('" + String.copyValueOf(chars) + "')";
    }
}
