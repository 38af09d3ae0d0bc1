/*
 * Binds a list row whose root must be a FrameLayout, resolving an icon, an actions container, a
 * label, two dividers, a content ConstraintLayout and two slider views by id. bind is the only
 * factory: it takes an already inflated view and looks up each child among its descendants. It
 * fails on the first child that is missing, so a returned binding holds all eight children plus
 * the root. Every field is final and is set once in the private constructor.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.playback2.LayoutIds;

/**
 * View binding for the list row layout.
 */
public final class ListRowBinding implements ViewBinding {
  /**
   * Same object as the view given to bind, narrowed to FrameLayout.
   */
  private final FrameLayout rootLayout;

  public final ImageView iconImage;

  public final LinearLayout actionsLayout;

  public final TextView labelText;

  /**
   * Typed as plain View, so no cast is done and any view class found under LayoutIds.rowTopDivider
   * is accepted; bottomDivider and both slider parts follow the same rule.
   */
  public final View topDivider;

  public final View bottomDivider;

  public final ConstraintLayout contentLayout;

  public final View volumeSliderPart1;

  public final View volumeSliderPart2;

  private ListRowBinding(FrameLayout rootLayout, ImageView iconImage, LinearLayout actionsLayout,
      TextView labelText, View topDivider, View bottomDivider, ConstraintLayout contentLayout,
      View volumeSliderPart1, View volumeSliderPart2) {
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.actionsLayout = actionsLayout;
    this.labelText = labelText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.contentLayout = contentLayout;
    this.volumeSliderPart1 = volumeSliderPart1;
    this.volumeSliderPart2 = volumeSliderPart2;
  }

  /**
   * Lookups run in field order from the icon to the second slider part. A missing id throws at
   * once, so later children are not examined and the error names only the first missing one.
   */
  public static ListRowBinding bind(View view) {
    int id;

    id = LayoutIds.iconImage;
    ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, id);
    if (iconImage == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.actionsLayout;
    LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
    if (actionsLayout == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.labelText;
    TextView labelText = (TextView) ViewBindings.findChildViewById(view, id);
    if (labelText == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.rowTopDivider;
    View topDivider = ViewBindings.findChildViewById(view, id);
    if (topDivider == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.rowBottomDivider;
    View bottomDivider = ViewBindings.findChildViewById(view, id);
    if (bottomDivider == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.contentLayout;
    ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
    if (contentLayout == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.volumeSliderPart1;
    View volumeSliderPart1 = ViewBindings.findChildViewById(view, id);
    if (volumeSliderPart1 == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.volumeSliderPart2;
    View volumeSliderPart2 = ViewBindings.findChildViewById(view, id);
    if (volumeSliderPart2 == null){
      throw resourceMissingError(view, id);
    }

    // The root cast happens only after all eight lookups succeed, so a root that is not a
    // FrameLayout throws ClassCastException rather than the missing-view error.
    return new ListRowBinding((FrameLayout) view, iconImage, actionsLayout, labelText, topDivider, bottomDivider, contentLayout, volumeSliderPart1, volumeSliderPart2);
  } 

  // Always throws; declared with a return type so callers can write "throw".
  private static NullPointerException resourceMissingError(View view, int id) {
    // getResourceName turns the numeric id into its package:type/entry name for the message; an id
    // with no resource entry makes it throw Resources.NotFoundException instead.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public FrameLayout getRoot() {
    return rootLayout;
  }
}
