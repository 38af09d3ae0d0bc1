/*
 * Binds a list dialog layout. bind finds two buttons, a ListView and a text view below the root,
 * in that order. It returns them with the root cast to ConstraintLayout, or throws naming the
 * first missing id. There is no inflate method, so the tree must already be built before bind is
 * called.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.playback2.LayoutIds;

@SuppressWarnings("NullableProblems")
public final class ListDialogBinding implements ViewBinding {
  
  private final ConstraintLayout rootView;
  
  public final Button firstButton;
  /**
   * Looked up through LayoutIds.alternateButton, whereas DialogButtonsBinding fills its
   * secondButton from LayoutIds.secondButton. firstButton uses the same id in both dialog
   * bindings.
   */
  public final Button secondButton;
  public final ListView listView;
  /**
   * Filled from the view with id LayoutIds.subHeaderText.
   */
  public final TextView emptyText;
  
  private ListDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull ListView listView, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.listView = listView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
  
  @NonNull
  public static ListDialogBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out to the error below.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, the throw names the lookup that
      // failed.
      id = LayoutIds.firstButton;
      Button firstButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }
      
      id = LayoutIds.alternateButton;
      Button secondButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }
      
      id = LayoutIds.listView;
      ListView listView = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }
      
      id = LayoutIds.subHeaderText;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }
      
      // The root is cast only after all four lookups succeed.
      return new ListDialogBinding((ConstraintLayout) rootView, firstButton, secondButton, listView,
          emptyText);
    }
    // The message carries the resource name of the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
