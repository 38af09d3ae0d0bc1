package app.playback2;

import ads.control.AdPlaybackController;

import dagger.MembersInjector;
import session.MediaSessionTokenRepository;

import com.fenrenex.player.MediaControlReceiver;

/**
 * Method names do not match the fields they set. injectService, for example, sets
 * adCoordinator. Each call overwrites the earlier value.
 */
public abstract class MediaControlReceiverInjector implements MembersInjector<MediaControlReceiver> {

    public static void injectService(MediaControlReceiver instance, AdPlaybackController adPlaybackController) {
        instance.adCoordinator = adPlaybackController;
    }

    public static void injectNotifier(MediaControlReceiver instance, MediaSessionTokenRepository tokenRepository) {
        instance.mediaSessionTokenRepository = tokenRepository;
    }

    public static void injectController(MediaControlReceiver instance, PlaybackController playbackController) {
        instance.playbackManager = playbackController;
    }
}
