/*
 * Runnable that, each time it runs, has the given cast seek bar send an accessibility event of
 * type 4.
 */
package cast.seekbar;

import com.google.android.gms.cast.framework.media.widget.CastSeekBar;

public final class SeekBarAccessibilityRunnable implements Runnable {
    public final CastSeekBar seekBar;

    public SeekBarAccessibilityRunnable(CastSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.seekBar.sendAccessibilityEvent(4);
    }
}
