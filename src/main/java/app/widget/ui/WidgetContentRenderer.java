/*
 * Composable-lambda object that captures the full set of widget UI inputs: track metadata, ad,
 * playback and skip state, two sizes, three click callbacks, a modifier, an expanded flag and the
 * track position. When Compose invokes it with a Composer and a changed mask, it forwards all
 * thirteen captured values plus those two arguments to WidgetUiKt.render and returns render's
 * result.
 */
package app.widget.ui;

import androidx.compose.runtime.Composer;

import com.fenrenex.feature.widget.data.model.WidgetAdState;
import com.fenrenex.feature.widget.data.model.WidgetPlaybackState;
import com.fenrenex.feature.widget.data.model.WidgetSkipState;
import com.fenrenex.feature.widget.data.model.WidgetTrackMetadata;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WidgetContentRenderer implements Function2 {
  public final WidgetTrackMetadata trackMetadata;

  public final WidgetAdState adState;

  public final WidgetPlaybackState playbackState;

  public final WidgetSkipState skipState;

  public final float titleWidth;

  public final float artworkSize;

  /**
   * The callbacks are passed through unchanged; this class never calls them itself.
   */
  public final Function0<Unit> onPlay;

  public final Function0<Unit> onSkip;

  public final Function0<Unit> onAd;

  public final k2.a_2 modifier;

  public final boolean isExpanded;

  public final int trackIndex;

  public final int trackCount;

  public WidgetContentRenderer(WidgetTrackMetadata trackMetadata, WidgetAdState adState,
      WidgetPlaybackState playbackState, WidgetSkipState skipState, float titleWidth,
      float artworkSize, Function0 onPlay, Function0 onSkip, Function0 onAd, k2.a_2 modifier,
      boolean isExpanded, int trackIndex, int trackCount) {
    this.trackMetadata = trackMetadata;
    this.adState = adState;
    this.playbackState = playbackState;
    this.skipState = skipState;
    this.titleWidth = titleWidth;
    this.artworkSize = artworkSize;
    this.onPlay = onPlay;
    this.onSkip = onSkip;
    this.onAd = onAd;
    this.modifier = modifier;
    this.isExpanded = isExpanded;
    this.trackIndex = trackIndex;
    this.trackCount = trackCount;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    // p1 must be a Composer and p2 an Integer. Any other types, including another Number subtype,
    // throw ClassCastException.
    return WidgetUiKt.render(this.trackMetadata, this.adState, this.playbackState, this.skipState, this.titleWidth, this.artworkSize, this.onPlay, this.onSkip, this.onAd, this.modifier, this.isExpanded, this.trackIndex, this.trackCount, (Composer) p1, (Integer) p2);
  }
}
