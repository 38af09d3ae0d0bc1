/*
 * Binds a selectable item layout with eleven child views, including two check boxes, under a
 * ConstraintLayout root. bind looks up each child in order and stops with an exception at the
 * first one missing. Otherwise it hands the views to the private constructor, which stores them
 * under field names that differ from its parameter names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrenex.app.R;

public final class SelectableItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView card;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final CheckBox monthlyCard;

  @NonNull
  public final TextView monthlyPrice;

  @NonNull
  public final TextView monthlyCurrentPlanLabel;

  @NonNull
  public final CheckBox yearlyCard;

  @NonNull
  public final TextView yearlyPrice;

  @NonNull
  public final TextView yearlyDiscount;

  @NonNull
  public final TextView yearlyCurrentPlanLabel;

  @NonNull
  public final TextView footerText;

  /**
   * Parameter-to-field mapping: titleText to title, iconView to card, firstCheckBox to
   * monthlyCard, labelText to monthlyPrice, valueText to monthlyCurrentPlanLabel, secondCheckBox
   * to yearlyCard, captionText to yearlyPrice, detailText to yearlyDiscount and extraText to
   * yearlyCurrentPlanLabel; subtitleText and footerText keep their names.
   */
  private SelectableItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView iconView, @NonNull TextView subtitleText,
      @NonNull CheckBox firstCheckBox, @NonNull TextView labelText, @NonNull TextView valueText,
      @NonNull CheckBox secondCheckBox, @NonNull TextView captionText, @NonNull TextView detailText,
      @NonNull TextView extraText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.title = titleText;
    this.card = iconView;
    this.subtitleText = subtitleText;
    this.monthlyCard = firstCheckBox;
    this.monthlyPrice = labelText;
    this.monthlyCurrentPlanLabel = valueText;
    this.yearlyCard = secondCheckBox;
    this.yearlyPrice = captionText;
    this.yearlyDiscount = detailText;
    this.yearlyCurrentPlanLabel = extraText;
    this.footerText = footerText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectableItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.selectable_item_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.selectable_item_image;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.selectable_item_subtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The view under R.id.mediaType must be a CheckBox and becomes monthlyCard; any other type
      // fails this cast with ClassCastException rather than the missing-view error.
      id = R.id.mediaType;
      CheckBox firstCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (firstCheckBox == null) {
        break missingId;
      }

      id = R.id.selectable_item_label;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.mediaSubType;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Likewise, R.id.position must be a CheckBox and ends up in yearlyCard.
      id = R.id.position;
      CheckBox secondCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (secondCheckBox == null) {
        break missingId;
      }

      id = R.id.track;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.selectable_item_detail;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.selectable_item_extra;
      TextView extraText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.selectable_item_footer;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed, so missing children are reported
      // before a wrong root type.
      return new SelectableItemBinding((ConstraintLayout) rootView, titleText, iconView,
          subtitleText, firstCheckBox, labelText, valueText, secondCheckBox, captionText,
          detailText, extraText, footerText);
    }
    // With several views absent, the message names only the first in lookup order, for example
    // selectable_item_title before selectable_item_footer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
