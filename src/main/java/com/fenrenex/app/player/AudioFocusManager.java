/*
 * Asks for and releases audio focus on behalf of a given listener, and registers or unregisters a
 * receiver for the audio-becoming-noisy broadcast, all through the one injected context. Focus
 * should be released with the same listener that requested it, and the receiver passed to
 * registerNoisyReceiver is the one to pass back when unregistering.
 */
package com.fenrenex.app.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.fenrenex.app.di.view.AppContext;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class AudioFocusManager {

    private final Context context;

    @Inject
    AudioFocusManager(@AppContext Context context) {
        this.context = context;
    }

    /**
     * The request uses the music stream and permanent focus; only AUDIOFOCUS_REQUEST_GRANTED
     * yields true, and any other result, such as a failed request, yields false.
     */
    boolean successfullyRetrievedAudioFocus(AudioManager.OnAudioFocusChangeListener afChangeListener) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int result = audioManager.requestAudioFocus(afChangeListener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request permanent focus.
                AudioManager.AUDIOFOCUS_GAIN);

        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    void abandonAudioFocus(AudioManager.OnAudioFocusChangeListener afChangeListener) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(afChangeListener);
    }


    /**
     * A null receiver is skipped; an exception from unregistering, as when the receiver is not
     * currently registered, is caught and only logged, so repeated calls do not crash.
     */
    void unregisterNoisyReceiver(BroadcastReceiver noisyReceiver) {
        if(noisyReceiver != null) {
            try {
                context.unregisterReceiver(noisyReceiver);
            } catch (Exception e) {
                Timber.i("noisyReceiver is already unregistered");
            }
        }
    }

    void registerNoisyReceiver(BroadcastReceiver noisyReceiver) {
        // This broadcast fires when audio output is about to become noisy, for example when
        // headphones are unplugged.
        final IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        context.registerReceiver(noisyReceiver, intentFilter);
    }

}
