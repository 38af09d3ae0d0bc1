package links;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Handles deep links.
 */
public interface DeeplinkHandler {

	/**
	 * Try to open a deep link in the given {@link Activity}.
	 */
	void tryOpenDeeplink(Activity activity, boolean shouldShowProgress, boolean shouldFinish, boolean shouldShowErrors);

	/**
	 * Handle an {@link Intent} that might or might not contain a deep link.
	 */
	boolean handleIntent(Intent intent, boolean isColdStart);

	boolean canHandle(Uri uri);

	/**
	 * Applies the default arguments whose bits are set in {@code mask}.
	 */
	abstract class Defaults {
		public static void tryOpenDeeplink(DeeplinkHandler instance, Activity activity, boolean shouldShowProgress, boolean shouldFinish, boolean shouldShowErrors, int mask, Object handler) {
			// A non-null handler always throws, so defaults apply only to direct calls.
			if (handler != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: tryOpenDeeplink");
			}
			// Bit 2 forces progress on, bit 4 forces finish off, and bit 8 forces errors on. For
			// example, mask 6 shows progress and does not finish.
			instance.tryOpenDeeplink(activity, (mask & 2) != 0 ? true : shouldShowProgress, (mask & 4) != 0 ? false : shouldFinish, (mask & 8) != 0 ? true : shouldShowErrors);
		}
	}
}
