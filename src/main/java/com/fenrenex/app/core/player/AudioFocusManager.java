/*
 * Wraps the system AudioManager and the application Context so that player code can take and
 * release music audio focus and attach or detach a receiver for the audio-becoming-noisy
 * broadcast. The class keeps no state beyond the injected context. The system matches each release
 * call to its request by the object passed in. The listener given to abandonAudioFocus must
 * therefore be the one given to hasFocus, and the receiver given to unregisterNoisyReceiver must
 * be the registered one.
 */
package com.fenrenex.app.core.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.fenrenex.app.core.di.view.AppContext;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class AudioFocusManager {
    private final Context context;

    @Inject
    public AudioFocusManager(@AppContext final Context context) {
        this.context = context;
    }

    boolean hasFocus(final AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener) {
        // The AudioManager is looked up again on every call rather than cached in a field.
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Asks for lasting focus (AUDIOFOCUS_GAIN) on the music stream. Only
        // AUDIOFOCUS_REQUEST_GRANTED makes the method return true, and any other result returns
        // false.
        final int result = audioManager.requestAudioFocus(onAudioFocusChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
        );
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    void abandonAudioFocus(final AudioManager.OnAudioFocusChangeListener audioFocusChangeListener) {
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(audioFocusChangeListener);
    }

    void unregisterNoisyReceiver(final BroadcastReceiver noisyReceiver) {
        try {
            // A null receiver is skipped. Unregistering a receiver that was never registered or
            // was already removed throws, and the catch logs that case instead of passing the
            // exception on.
            if (noisyReceiver != null) {
                context.unregisterReceiver(noisyReceiver);
            }
        } catch (Exception e) {
            Timber.i("noisyReceiver is already unregistered");
        }
    }

    void registerNoisyReceiver(final BroadcastReceiver noisyReceiver) {
        // The receiver is registered on the injected context and stays registered until
        // unregisterNoisyReceiver is called with the same instance.
        final IntentFilter noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        context.registerReceiver(noisyReceiver, noisyFilter);
    }
}
