/*
 * Holds an integer status code and a session token that may be null, and compares, hashes and
 * prints itself by both fields.
 */
package unnamed;

public final class OverlayDisplayState {
    public final int statusCode;
    public final String sessionToken;

    public OverlayDisplayState(int statusCode, String sessionToken) {
        this.statusCode = statusCode;
        this.sessionToken = sessionToken;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        boolean equal = false;
        if (obj instanceof OverlayDisplayState) {
            if (this.statusCode == ((OverlayDisplayState)obj).statusCode) {
                String otherToken = ((OverlayDisplayState)obj).sessionToken;
                String sessionToken2 = this.sessionToken;
                // Two null tokens count as equal; a null token never equals a non-null one.
                equal = sessionToken2 == null ? otherToken == null : sessionToken2.equals(otherToken);
            }
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        String sessionToken = this.sessionToken;
        // With statusCode 0 and a null token, int overflow gives (0 ^ 1000003) * 1000003 =
        // -721379959, and XOR with 0 leaves -721379959.
        return (this.statusCode ^ 1000003) * 1000003 ^ (sessionToken == null ? 0 : sessionToken.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("OverlayDisplayState{statusCode=").append(this.statusCode).append(", sessionToken=");
        return builder.append(this.sessionToken).append("}").toString();
    }
}
