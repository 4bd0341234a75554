/*
 * Wraps the row_event_type_filter_item layout, whose root is a LinearLayout, and keeps direct
 * references to its text view and its picked-indicator image view so callers need not look them up
 * again. Either inflate overload inflates the layout and hands the root to bind. bind finds each
 * child by id, casts the root and builds the binding. bind can also be called alone on a view that
 * was inflated elsewhere.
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

public final class RowEventTypeFilterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eventTypeFilterTextView;

  @NonNull
  public final ImageView pickedIndicatorImageView;

  private RowEventTypeFilterItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView eventTypeFilterTextView, @NonNull ImageView pickedIndicatorImageView) {
    this.rootView = rootView;
    this.eventTypeFilterTextView = eventTypeFilterTextView;
    this.pickedIndicatorImageView = pickedIndicatorImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEventTypeFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEventTypeFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout parameters for the root without
    // adding it. Attaching is done just below, only when asked for, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.row_event_type_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEventTypeFilterItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.eventTypeFilterTextView;
      TextView eventTypeFilterTextView = rootView.findViewById(id);
      if (eventTypeFilterTextView == null) {
        break missingId;
      }

      id = R.id.pickedIndicatorImageView;
      ImageView pickedIndicatorImageView = rootView.findViewById(id);
      if (pickedIndicatorImageView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException
      // here.
      return new RowEventTypeFilterItemBinding((LinearLayout) rootView, eventTypeFilterTextView,
          pickedIndicatorImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
