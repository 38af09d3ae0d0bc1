package library.version;

import kotlin.KotlinVersion;

public abstract class RuntimeVersion {

    /**
     * Returns null when KotlinVersion is missing at runtime, so callers must handle null.
     */
    public static String getRuntimeVersion() {
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
