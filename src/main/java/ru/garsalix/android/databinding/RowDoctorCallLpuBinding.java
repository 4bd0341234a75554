/*
 * Gives typed access to the children of the row_doctor_call_lpu layout, a FrameLayout root holding
 * two text views and a LinearLayout. An instance comes either from inflate, which builds the view
 * tree and hands it to bind, or from bind on a tree that already exists. bind looks up every
 * required child by id and reaches the private constructor only when all of them are found, so
 * each public field is non-null on any instance.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class RowDoctorCallLpuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView lpuAddressTextView;

  @NonNull
  public final LinearLayout lpuClickLayout;

  @NonNull
  public final TextView lpuNameTextView;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout rootLayout;

  private RowDoctorCallLpuBinding(@NonNull FrameLayout rootView,
      @NonNull TextView lpuAddressTextView, @NonNull LinearLayout lpuClickLayout,
      @NonNull TextView lpuNameTextView, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.lpuAddressTextView = lpuAddressTextView;
    this.lpuClickLayout = lpuClickLayout;
    this.lpuNameTextView = lpuNameTextView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDoctorCallLpuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDoctorCallLpuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params that fit it, while false keeps the
    // view detached. Because addView is called on parent below, parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.row_doctor_call_lpu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDoctorCallLpuBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a null result breaks out of this labeled block
    // with id naming the missing view.
    missingId: {
      id = R.id.lpuAddressTextView;
      TextView lpuAddressTextView = (TextView) rootView.findViewById(id);
      if (lpuAddressTextView == null) {
        break missingId;
      }

      id = R.id.lpuClickLayout;
      LinearLayout lpuClickLayout = (LinearLayout) rootView.findViewById(id);
      if (lpuClickLayout == null) {
        break missingId;
      }

      id = R.id.lpuNameTextView;
      TextView lpuNameTextView = (TextView) rootView.findViewById(id);
      if (lpuNameTextView == null) {
        break missingId;
      }

      FrameLayout rootLayout = (FrameLayout) rootView;

      return new RowDoctorCallLpuBinding((FrameLayout) rootView, lpuAddressTextView, lpuClickLayout,
          lpuNameTextView, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
