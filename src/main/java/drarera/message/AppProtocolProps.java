/*
 * Immutable holder for a single app protocol version number, with value-based equality.
 */
package drarera.message;

public final class AppProtocolProps {
    private final float appProtocolVersion;

    public AppProtocolProps(float appProtocolVersion) {
        this.appProtocolVersion = appProtocolVersion;
    }

    public final float getAppProtocolVersion() {
        return this.appProtocolVersion;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==, so
        // equals stays consistent with Float.hashCode below.
        return (other instanceof AppProtocolProps) && Float.compare(this.appProtocolVersion, ((AppProtocolProps) other).appProtocolVersion) == 0;
    }

    public int hashCode() {
        return Float.hashCode(this.appProtocolVersion);
    }

    public String toString() {
        return "AppProtocolProps(appProtocolVersion=" + this.appProtocolVersion + ")";
    }
}
