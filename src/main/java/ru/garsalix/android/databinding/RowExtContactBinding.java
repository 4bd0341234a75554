/*
 * Holds typed references to the views of the row_ext_contact layout: an inner LinearLayout held as
 * clickableLayout, plus name and phone text views, all under a LinearLayout root. inflate creates
 * the row and passes it to bind. bind resolves the three children in declaration order and fails
 * at the first missing id, so a returned binding always has every field set.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class RowExtContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clickableLayout;

  @NonNull
  public final TextView extNameTextView;

  @NonNull
  public final TextView extPhoneTextView;

  private RowExtContactBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clickableLayout, @NonNull TextView extNameTextView,
      @NonNull TextView extPhoneTextView) {
    this.rootView = rootView;
    this.clickableLayout = clickableLayout;
    this.extNameTextView = extNameTextView;
    this.extPhoneTextView = extPhoneTextView;
  }

  /**
   * Returns the root narrowed to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowExtContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowExtContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_ext_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowExtContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.clickableLayout;
      LinearLayout clickableLayout = rootView.findViewById(id);
      if (clickableLayout == null) {
        break missingId;
      }

      id = R.id.extNameTextView;
      TextView extNameTextView = rootView.findViewById(id);
      if (extNameTextView == null) {
        break missingId;
      }

      id = R.id.extPhoneTextView;
      TextView extPhoneTextView = rootView.findViewById(id);
      if (extPhoneTextView == null) {
        break missingId;
      }

      return new RowExtContactBinding((LinearLayout) rootView, clickableLayout, extNameTextView,
          extPhoneTextView);
    }
    // For example, if clickableLayout and extNameTextView resolve but extPhoneTextView does not,
    // id still holds R.id.extPhoneTextView and its full resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
