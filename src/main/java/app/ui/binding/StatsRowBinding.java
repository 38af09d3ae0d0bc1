/*
 * Gives typed access to one image and four texts in a stats row under a ConstraintLayout root.
 * bind finds them by ID in order and throws an exception naming the first missing one. The private
 * constructor stores them under field names that differ from their IDs.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrenex.app.R;

public final class StatsRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView card;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView planPremiumAudioCurrentPlanLabel;

  @NonNull
  public final TextView fourthText;

  /**
   * Mapping: iconView to card, firstText to titleText, secondText to priceText, thirdText to
   * planPremiumAudioCurrentPlanLabel; fourthText keeps its name.
   */
  private StatsRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.card = iconView;
    this.titleText = firstText;
    this.priceText = secondText;
    this.planPremiumAudioCurrentPlanLabel = thirdText;
    this.fourthText = fourthText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The view under R.id.stats_play_tv must be an ImageView for this cast to pass.
      id = R.id.stats_play_tv;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.stats_plays_tv;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.stats_avg_plays_tv;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.stats_completed_listens_tv;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.stats_skiped_tv;
      TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // The root cast runs last, after every lookup has succeeded.
      return new StatsRowBinding((ConstraintLayout) rootView, iconView, firstText, secondText,
          thirdText, fourthText);
    }
    // For example, if only stats_skiped_tv is absent, the first four lookups succeed and the
    // message names stats_skiped_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
