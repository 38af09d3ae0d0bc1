/*
 * Finds a checkbox and three text views by id inside a row and keeps them as public fields, so
 * callers avoid repeated lookups. inflate adds the row's content directly into a required parent
 * and then binds that parent. bind works on any view that already contains those children. Either
 * way, a missing child stops binding with a NullPointerException naming its id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.playback2.DimenIds2;
import app.playback2.LayoutIds;

/**
 * View binding for the checkable row layout.
 */
public final class CheckableRowBinding implements ViewBinding {
  /**
   * Whatever view bind received; after inflate this is the parent, not a separate row view.
   */
  private final View rootView;

  public final CheckBox checkBox;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView detailText;

  private CheckableRowBinding(View rootView, CheckBox checkBox, TextView titleText,
      TextView subtitleText, TextView detailText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
  }

  /**
   * Looks up the checkbox, title, subtitle and detail views in that order among the descendants of
   * view. The first missing one throws, and a child of the wrong class fails at its cast.
   */
  public static CheckableRowBinding bind(View view) {
    int id;

    id = LayoutIds.checkBox;
    CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, id);
    if (checkBox == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.rowTitleText;
    TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
    if (titleText == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.subtitleText;
    TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
    if (subtitleText == null){
      throw resourceMissingError(view, id);
    }

    id = LayoutIds.detailText;
    TextView detailText = (TextView) ViewBindings.findChildViewById(view, id);
    if (detailText == null){
      throw resourceMissingError(view, id);
    }

    return new CheckableRowBinding(view, checkBox, titleText, subtitleText, detailText);
  } 

  // Always throws; declared with a return type so callers can write "throw".
  private static NullPointerException resourceMissingError(View view, int id) {
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static CheckableRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Null is rejected up front because the inflated views go straight into parent, which becomes
    // the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // If parent already held views with these ids, the lookups return the first match in child
    // order, which may belong to an earlier row.
    inflater.inflate(DimenIds2.checkableRow, parent);
    return bind(parent);
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
