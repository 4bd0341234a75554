/*
 * Binds the fragment_vehicle_instruction layout to eight typed child-view fields plus its
 * RelativeLayout root. Callers get an instance from inflate, which creates the views and delegates
 * to bind, or from bind on a root they already hold. A returned object always has every field set,
 * because bind throws a NullPointerException instead of returning when any of the eight IDs is
 * missing.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class FragmentVehicleInstructionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final LinearLayout errorTryAgain;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton reloadButton;

  @NonNull
  public final NestedScrollView vehicleInstructionContentScrollView;

  @NonNull
  public final TextView vehicleInstructionTitleTextView;

  /**
   * The constructor only copies its arguments into the final fields. bind has already checked each
   * one for null.
   */
  private FragmentVehicleInstructionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView contentTextView,
      @NonNull TextView errorTextView, @NonNull LinearLayout errorTryAgain,
      @NonNull ProgressBar progressBar, @NonNull MaterialButton reloadButton,
      @NonNull NestedScrollView vehicleInstructionContentScrollView,
      @NonNull TextView vehicleInstructionTitleTextView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contentTextView = contentTextView;
    this.errorTextView = errorTextView;
    this.errorTryAgain = errorTryAgain;
    this.progressBar = progressBar;
    this.reloadButton = reloadButton;
    this.vehicleInstructionContentScrollView = vehicleInstructionContentScrollView;
    this.vehicleInstructionTitleTextView = vehicleInstructionTitleTextView;
  }

  /**
   * Returns the view handed to bind, which is the inflated root itself, not any parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached and without a parent's layout params.
   */
  @NonNull
  public static FragmentVehicleInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVehicleInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout's own root as the return value, and
    // parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_vehicle_instruction, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVehicleInstructionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed check breaks out of this block to the throw, leaving id set to the view that was
    // not found.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.contentTextView;
      TextView contentTextView = (TextView) rootView.findViewById(id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = (TextView) rootView.findViewById(id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.errorTryAgain;
      LinearLayout errorTryAgain = (LinearLayout) rootView.findViewById(id);
      if (errorTryAgain == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The cast throws ClassCastException if the view under this ID is not a ProgressBar.
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reloadButton;
      MaterialButton reloadButton = (MaterialButton) rootView.findViewById(id);
      if (reloadButton == null) {
        break missingId;
      }

      id = R.id.vehicleInstructionContentScrollView;
      NestedScrollView vehicleInstructionContentScrollView = (NestedScrollView) rootView.findViewById(id);
      if (vehicleInstructionContentScrollView == null) {
        break missingId;
      }

      id = R.id.vehicleInstructionTitleTextView;
      TextView vehicleInstructionTitleTextView = (TextView) rootView.findViewById(id);
      if (vehicleInstructionTitleTextView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all eight lookups succeed, so a root of
      // another type fails here.
      return new FragmentVehicleInstructionBinding((RelativeLayout) rootView, appBarLayout,
          contentTextView, errorTextView, errorTryAgain, progressBar, reloadButton,
          vehicleInstructionContentScrollView, vehicleInstructionTitleTextView);
    }
    // getResourceName expands the failing integer ID into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
