package links;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.fenrenex.models.billing.Referrer;
import com.fenrenex.models.domain.Playlist;

public interface Navigator {

	void openLibrary(Context context);

	void openAccount(Context context);


	/**
	 * Opens the subscription page.
	 *
	 * @param context  The calling {@link Context}.
	 * @param referrer The {@link Referrer} that is opening this page.
	 */
	void openSubscriptionPage(Context context, Referrer referrer);

	/**
	 * Opens a playlist page.
	 *
	 * @param context      The calling {@link Context}.
	 * @param playlistType The type of playlist, for example {@link Playlist.Type#ALBUM} or
	 *                     {@link Playlist.Type#PLAYLIST}.
	 * @param id           The id that identifies the playlist to be opened.
	 * @param title        The title of the playlist that will be opened. This can be null.
	 * @param referrer     The referrer that is opening this playlist.
	 */
	void openPlaylistPage(Context context, Playlist.Type playlistType, String id, String title, String referrer, Boolean autoplay);

	void openSettings(Activity activity);

	void reset();

	void attach(AppCompatActivity activity);

	void detachFragment(AppCompatActivity activity);

	void attachFragment(AppCompatActivity activity);


	/**
	 * Applies the default arguments whose bits are set in {@code mask}.
	 */
	abstract class AppNavigatorDefaults {
		/**
		 * Mask bit 8 replaces title with null and bit 32 sets autoplay to FALSE. For example, mask
		 * 40 applies both, and mask 0 passes the arguments unchanged.
		 */
		public static void openPlaylistPage(Navigator instance, Context context, Playlist.Type playlistType, String id, String title, String referrer, Boolean autoplay, int mask, Object handler) {
			// A non-null handler always throws. Defaults are only applied when this is called
			// directly.
			if (handler != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openPlaylistPage");
			}
			instance.openPlaylistPage(context, playlistType, id, (mask & 8) != 0 ? null : title, referrer, (mask & 32) != 0 ? Boolean.FALSE : autoplay);
		}

		public static void openSubscriptionPage(Navigator instance, Context context, Referrer referrer, int mask, Object handler) {
			if (handler != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openSubscriptionPage");
			}
			// Only bit 2 is read here. It replaces referrer with Referrer.Unknown, and other bits
			// are ignored.
			instance.openSubscriptionPage(context, (mask & 2) != 0 ? Referrer.Unknown : referrer);
		}
	}
}
