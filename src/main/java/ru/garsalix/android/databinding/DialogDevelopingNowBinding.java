/*
 * Binds the dialog_developing_now layout, a LinearLayout holding a close text view and an error
 * icon. inflate creates the tree and passes it to bind, which finds both children by id and builds
 * the object; getRoot() and the two public fields are then the only way in.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class DialogDevelopingNowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeButtonTextView;

  @NonNull
  public final ImageView errorIconImageView;

  /**
   * Private so every instance comes from bind with both children already checked for null.
   */
  private DialogDevelopingNowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView closeButtonTextView, @NonNull ImageView errorIconImageView) {
    this.rootView = rootView;
    this.closeButtonTextView = closeButtonTextView;
    this.errorIconImageView = errorIconImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDevelopingNowBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless shortcut: the root is neither attached nor given parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDevelopingNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; the explicit addView below does the attaching, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_developing_now, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDevelopingNowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The close text view is checked first, so when both children are missing the message names
      // closeButtonTextView.
      id = R.id.closeButtonTextView;
      TextView closeButtonTextView = rootView.findViewById(id);
      if (closeButtonTextView == null) {
        break missingId;
      }

      // The id uses underscores while the field is camel case, so renaming the view in the layout
      // means changing this constant, not the field name.
      id = R.id.error_icon_imageView;
      ImageView errorIconImageView = rootView.findViewById(id);
      if (errorIconImageView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new DialogDevelopingNowBinding((LinearLayout) rootView, closeButtonTextView,
          errorIconImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
