/*
 * Exposes the views of the row_monitoring_point layout as final fields: a card root holding a
 * delete button, a layout and a name label. inflate creates the root and hands it to bind. bind
 * looks up three children by id and stops at the first absent one with an exception naming it. It
 * then builds the instance through the private constructor.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class RowMonitoringPointBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton deletePointButton;

  /**
   * Refers to the root itself, so it is the same object that getRoot returns, not a nested card.
   */
  @NonNull
  public final CardView pointCardView;

  @NonNull
  public final LinearLayout pointItemLayout;

  @NonNull
  public final TextView pointNameTextView;

  private RowMonitoringPointBinding(@NonNull CardView rootView,
      @NonNull ImageButton deletePointButton, @NonNull CardView pointCardView,
      @NonNull LinearLayout pointItemLayout, @NonNull TextView pointNameTextView) {
    this.rootView = rootView;
    this.deletePointButton = deletePointButton;
    this.pointCardView = pointCardView;
    this.pointItemLayout = pointItemLayout;
    this.pointNameTextView = pointNameTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMonitoringPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMonitoringPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the row root; parent only supplies layout
    // params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_monitoring_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMonitoringPointBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.deletePointButton;
      ImageButton deletePointButton = rootView.findViewById(id);
      if (deletePointButton == null) {
        break missingId;
      }

      // There is no lookup here: the root is reused as pointCardView, so id is not updated and
      // this entry can never be reported missing. A root that is not a CardView fails with
      // ClassCastException at this cast, before the remaining lookups run.
      CardView pointCardView = (CardView) rootView;

      id = R.id.pointItemLayout;
      LinearLayout pointItemLayout = rootView.findViewById(id);
      if (pointItemLayout == null) {
        break missingId;
      }

      id = R.id.pointNameTextView;
      TextView pointNameTextView = rootView.findViewById(id);
      if (pointNameTextView == null) {
        break missingId;
      }

      return new RowMonitoringPointBinding((CardView) rootView, deletePointButton, pointCardView,
          pointItemLayout, pointNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
