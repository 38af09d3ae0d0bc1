/*
 * Binds a dialog layout with buttons. bind looks up two buttons and seven text views below the
 * given root, in order, and returns a binding holding all nine references, or throws naming the
 * first missing id. There is no inflate method, so the caller must build the view tree and pass
 * its root, which bind casts to ConstraintLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.playback2.LayoutIds;

@SuppressWarnings("NullableProblems")
public final class DialogButtonsBinding implements ViewBinding {
  
  private final ConstraintLayout rootView;
  
  public final Button firstButton;
  public final Button secondButton;
  public final TextView label1;
  public final TextView label2;
  public final TextView label3;
  public final TextView label4;
  public final TextView label5;
  public final TextView label6;
  /**
   * Filled from the view with id LayoutIds.subHeaderText. The same id backs emptyText in
   * ListDialogBinding and subHeaderText in ListScreenBinding.
   */
  public final TextView label7;
  
  /**
   * Reached only from bind, which has already checked every argument for null.
   */
  private DialogButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull TextView label1, @NonNull TextView label2,
      @NonNull TextView label3, @NonNull TextView label4, @NonNull TextView label5,
      @NonNull TextView label6, @NonNull TextView label7) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
  
  @NonNull
  public static DialogButtonsBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out to the error below.
    int id;
    missingId: {
      // id is assigned before each lookup so the throw can report the id that failed after a
      // break.
      id = LayoutIds.firstButton;
      Button firstButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }
      
      id = LayoutIds.secondButton;
      Button secondButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }
      
      id = LayoutIds.label1;
      TextView label1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }
      
      id = LayoutIds.label2;
      TextView label2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }
      
      id = LayoutIds.label3;
      TextView label3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }
      
      id = LayoutIds.label4;
      TextView label4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }
      
      id = LayoutIds.label5;
      TextView label5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }
      
      id = LayoutIds.label6;
      TextView label6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }
      
      id = LayoutIds.subHeaderText;
      TextView label7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label7 == null) {
        break missingId;
      }
      
      // The root is cast only after all nine lookups succeed, so a missing view is reported before
      // a wrong root type.
      return new DialogButtonsBinding((ConstraintLayout) rootView, firstButton, secondButton,
          label1, label2, label3, label4, label5, label6, label7);
    }
    // The message carries the resource name of the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
