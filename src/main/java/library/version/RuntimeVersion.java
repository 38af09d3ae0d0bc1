package library.version;

import lang.LanguageVersion;

public abstract class RuntimeVersion {

    /**
     * Returns null when LanguageVersion is missing at runtime, so callers must handle null.
     */
    public static String getRuntimeVersion() {
        try {
            return LanguageVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
