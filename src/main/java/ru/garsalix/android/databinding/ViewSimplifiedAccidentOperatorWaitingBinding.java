/*
 * Binds the view_simplified_accident_operator_waiting layout to typed fields: a LinearLayout root
 * holding the TextViews textPosition and textWaiting. Both inflate overloads end in bind, which
 * looks up each child by ID and stops at the first one that is absent. The binding is immutable
 * once built and only holds references into the view hierarchy.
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

public final class ViewSimplifiedAccidentOperatorWaitingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textPosition;

  @NonNull
  public final TextView textWaiting;

  private ViewSimplifiedAccidentOperatorWaitingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textPosition, @NonNull TextView textWaiting) {
    this.rootView = rootView;
    this.textPosition = textPosition;
    this.textWaiting = textWaiting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSimplifiedAccidentOperatorWaitingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSimplifiedAccidentOperatorWaitingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, but a non-null parent still
    // supplies layout params; attaching happens below, and attachToParent true with a null parent
    // fails on addView.
    View root = inflater.inflate(R.layout.view_simplified_accident_operator_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSimplifiedAccidentOperatorWaitingBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID just looked up, so breaking out of this block leaves it naming the
    // first child that was not found.
    missingId: {
      id = R.id.textPosition;
      TextView textPosition = (TextView) rootView.findViewById(id);
      if (textPosition == null) {
        break missingId;
      }

      id = R.id.textWaiting;
      TextView textWaiting = (TextView) rootView.findViewById(id);
      if (textWaiting == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is handed a view whose top element is not
      // a LinearLayout.
      return new ViewSimplifiedAccidentOperatorWaitingBinding((LinearLayout) rootView, textPosition,
          textWaiting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
