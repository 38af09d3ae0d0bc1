package gms.flags;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.internal.flags.zzd;

public abstract class GoogleSdkFlags {

    private static SharedPreferences prefs;

    // Loads the flag preferences once and hands out the cached instance afterwards.
    public static SharedPreferences getGoogleSdkPrefs(Context context) throws Exception {
        SharedPreferences googleSdkPrefs2;
        // The lock is the SharedPreferences class object, shared with any other code that locks on
        // it.
        synchronized (SharedPreferences.class) {
            if (prefs == null) {
                // Only the first caller's context is used; if zzd.zza throws, prefs stays null and
                // the next call retries.
                prefs = (SharedPreferences) zzd.zza(new GoogleSdkPrefsCallable(context));
            }
            googleSdkPrefs2 = prefs;
        }
        return googleSdkPrefs2;
    }
}
