/*
 * Holds an application's identifier, version and four optional strings, with field-by-field
 * equality, a hash built from the same fields and a readable string form. identifier and version
 * must be non-null, since equals and hashCode call methods on them directly; the other four may be
 * null.
 */
package unnamed;

public final class ApplicationInfo2 extends AppInfoBase {
    public final String identifier;
    public final String version;
    public final String displayVersion;
    public final String installationUuid;
    public final String developmentPlatform;
    public final String developmentPlatformVersion;

    public ApplicationInfo2(String identifier, String version, String displayVersion, String installationUuid, String developmentPlatform, String developmentPlatformVersion) {
        this.identifier = identifier;
        this.version = version;
        this.displayVersion = displayVersion;
        this.installationUuid = installationUuid;
        this.developmentPlatform = developmentPlatform;
        this.developmentPlatformVersion = developmentPlatformVersion;
    }

    @Override // unnamed.AppInfoBase
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Fields are compared in declaration order and the first mismatch ends the check with
        // false; identifier and version use plain equals.
        if (obj instanceof AppInfoBase) {
            ApplicationInfo2 other = (ApplicationInfo2) ((AppInfoBase) obj);
            if (this.identifier.equals(other.identifier) && this.version.equals(other.version)) {
                String otherDisplayVersion = other.displayVersion;
                String ownDisplayVersion = this.displayVersion;
                // Each optional field matches when both sides are null or the strings are equal; a
                // null on one side against a value on the other, such as null versus "1.0", is a
                // mismatch.
                if (ownDisplayVersion == null ? otherDisplayVersion == null : ownDisplayVersion.equals(otherDisplayVersion)) {
                    String otherUuid = other.installationUuid;
                    String ownUuid = this.installationUuid;
                    if (ownUuid == null ? otherUuid == null : ownUuid.equals(otherUuid)) {
                        String otherPlatform = other.developmentPlatform;
                        String ownPlatform = this.developmentPlatform;
                        if (ownPlatform == null ? otherPlatform == null : ownPlatform.equals(otherPlatform)) {
                            String otherPlatformVersion = other.developmentPlatformVersion;
                            String ownPlatformVersion = this.developmentPlatformVersion;
                            if (ownPlatformVersion == null ? otherPlatformVersion == null : ownPlatformVersion.equals(otherPlatformVersion)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override // unnamed.AppInfoBase
    public final int hashCode() {
        // Each field's hash is folded in with xor and the running value is multiplied by a large
        // constant, so field order affects the result, and a null optional field contributes 0.
        // Equal objects use the same fields and so get equal hashes.
        int hash = (((this.identifier.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode()) * 1000003;
        String displayVersion = this.displayVersion;
        int hashWithDisplayVersion = (hash ^ (displayVersion == null ? 0 : displayVersion.hashCode())) * (-721379959);
        String uuid = this.installationUuid;
        int hashWithUuid = (hashWithDisplayVersion ^ (uuid == null ? 0 : uuid.hashCode())) * 1000003;
        String platform = this.developmentPlatform;
        int hashWithPlatform = (hashWithUuid ^ (platform == null ? 0 : platform.hashCode())) * 1000003;
        String platformVersion = this.developmentPlatformVersion;
        return hashWithPlatform ^ (platformVersion != null ? platformVersion.hashCode() : 0);
    }

    @Override // unnamed.AppInfoBase
    public final String toString() {
        StringBuilder sb = new StringBuilder("Application{identifier=");
        sb.append(this.identifier);
        sb.append(", version=");
        sb.append(this.version);
        sb.append(", displayVersion=");
        sb.append(this.displayVersion);
        // The organization entry is always printed as null; this class has no such field.
        sb.append(", organization=null, installationUuid=");
        sb.append(this.installationUuid);
        sb.append(", developmentPlatform=");
        sb.append(this.developmentPlatform);
        sb.append(", developmentPlatformVersion=");
        // The last value and the closing brace are handed to the formatter, whose String result is
        // returned.
        return StringFormatter.format(sb, this.developmentPlatformVersion, "}");
    }
}
