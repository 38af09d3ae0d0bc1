/*
 * A Callable that opens the "google_sdk_flags" SharedPreferences in mode 0 (private) from the
 * stored Context. GoogleSdkFlags runs it through zzd.zza and caches the result.
 */
package gms.flags;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Callable;

final class GoogleSdkPrefsCallable implements Callable<SharedPreferences> {

    final Context context;

    GoogleSdkPrefsCallable(Context context) {
        this.context = context;
    }

    @Override
    public final SharedPreferences call() {
        return this.context.getSharedPreferences("google_sdk_flags", 0);
    }
}
