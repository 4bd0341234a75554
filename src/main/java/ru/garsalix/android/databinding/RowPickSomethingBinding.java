/*
 * Binds the row_pick_something layout and exposes each of its views as a final field: a
 * LinearLayout with two text views and an indicator image. inflate produces the root, and bind
 * resolves the three children by id in declaration order. bind throws with the resource name of
 * the first absent child, so a built instance always has every field set.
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

public final class RowPickSomethingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eventSubjectIsPremoderated;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageView pickedIndicatorImageView;

  private RowPickSomethingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView eventSubjectIsPremoderated, @NonNull TextView nameTextView,
      @NonNull ImageView pickedIndicatorImageView) {
    this.rootView = rootView;
    this.eventSubjectIsPremoderated = eventSubjectIsPremoderated;
    this.nameTextView = nameTextView;
    this.pickedIndicatorImageView = pickedIndicatorImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPickSomethingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root carries no container layout params and is left detached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPickSomethingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_pick_something, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPickSomethingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // id is reassigned just before each lookup, so a break leaves it at the failing view; if both
    // nameTextView and pickedIndicatorImageView were absent, only nameTextView would be named.
    missingId: {
      id = R.id.eventSubjectIsPremoderated;
      TextView eventSubjectIsPremoderated = rootView.findViewById(id);
      if (eventSubjectIsPremoderated == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = rootView.findViewById(id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.pickedIndicatorImageView;
      ImageView pickedIndicatorImageView = rootView.findViewById(id);
      if (pickedIndicatorImageView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout or a subclass.
      return new RowPickSomethingBinding((LinearLayout) rootView, eventSubjectIsPremoderated,
          nameTextView, pickedIndicatorImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
