/*
 * Binds the dialog_error layout, a LinearLayout holding a title, a body text, an icon, a red
 * button and a bottom text view used as a button. inflate builds the tree and calls bind, which
 * looks each child up by id in a fixed order and throws at the first one it cannot find. Only a
 * complete set reaches the private constructor, so every public field of a returned instance is
 * non-null. The fields are final and nothing is cached, so each inflate or bind call yields a
 * separate object.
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

import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class DialogErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomButtonTextView;

  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final MaterialButton redButton;

  @NonNull
  public final TextView textTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private so that bind's null checks cannot be bypassed.
   */
  private DialogErrorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomButtonTextView, @NonNull ImageView dialogIcon,
      @NonNull MaterialButton redButton, @NonNull TextView textTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.bottomButtonTextView = bottomButtonTextView;
    this.dialogIcon = dialogIcon;
    this.redButton = redButton;
    this.textTextView = textTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached view with no parent to resolve layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is this layout's; the optional addView below
    // attaches it and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Several ids here use underscores while the fields are camel case, so the field names do
      // not show the layout ids; a layout missing dialog_icon and title_textView breaks at
      // dialog_icon, the earlier lookup.
      id = R.id.bottomButton_textView;
      TextView bottomButtonTextView = rootView.findViewById(id);
      if (bottomButtonTextView == null) {
        break missingId;
      }

      id = R.id.dialog_icon;
      ImageView dialogIcon = rootView.findViewById(id);
      if (dialogIcon == null) {
        break missingId;
      }

      id = R.id.redButton;
      MaterialButton redButton = rootView.findViewById(id);
      if (redButton == null) {
        break missingId;
      }

      id = R.id.text_textView;
      TextView textTextView = rootView.findViewById(id);
      if (textTextView == null) {
        break missingId;
      }

      id = R.id.title_textView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // Throws ClassCastException when the root passed in is not a LinearLayout.
      return new DialogErrorBinding((LinearLayout) rootView, bottomButtonTextView, dialogIcon,
          redButton, textTextView, titleTextView);
    }
    // getResourceName gives the readable name of the id that triggered the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
