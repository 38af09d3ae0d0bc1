/*
 * Callback interface that is given the new StreamQuality when stream quality changes.
 */
package app.playback2;

import com.fenrenex.models.domain.StreamQuality;

public interface StreamQualityListener {
	void onStreamQualityChanged(StreamQuality quality);
}
