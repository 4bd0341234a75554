/*
 * Binds the view_vehicle_profile_empty layout: a ConstraintLayout root with an add-vehicle button,
 * a TextView, a plain View and an ImageView. The inflate overloads create the hierarchy and pass
 * it to bind, which checks the four children in order and throws on the first missing one. The
 * root is exposed twice, through getRoot and through the emptyRootLayout field, and both refer to
 * the same object.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class ViewVehicleProfileEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addVehicleFromEmptyListButton;

  @NonNull
  public final TextView addVehicleTextView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ConstraintLayout emptyRootLayout;

  @NonNull
  public final ImageView logo112ImageView;

  private ViewVehicleProfileEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addVehicleFromEmptyListButton,
      @NonNull TextView addVehicleTextView, @NonNull View bottomView,
      @NonNull ConstraintLayout emptyRootLayout, @NonNull ImageView logo112ImageView) {
    this.rootView = rootView;
    this.addVehicleFromEmptyListButton = addVehicleFromEmptyListButton;
    this.addVehicleTextView = addVehicleTextView;
    this.bottomView = bottomView;
    this.emptyRootLayout = emptyRootLayout;
    this.logo112ImageView = logo112ImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVehicleProfileEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVehicleProfileEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept separate from inflating; addView below runs only when attachToParent is
    // true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_vehicle_profile_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVehicleProfileEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block used as the common failure exit; id tracks the most recent lookup so the
    // message can name the view that was not found.
    missingId: {
      id = R.id.addVehicleFromEmptyListButton;
      MaterialButton addVehicleFromEmptyListButton = (MaterialButton) rootView.findViewById(id);
      if (addVehicleFromEmptyListButton == null) {
        break missingId;
      }

      id = R.id.addVehicleTextView;
      TextView addVehicleTextView = (TextView) rootView.findViewById(id);
      if (addVehicleTextView == null) {
        break missingId;
      }

      id = R.id.bottomView;
      // No cast is needed because the field is typed as plain View, so any view class under this
      // ID is accepted.
      View bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      // emptyRootLayout is the root itself rather than a searched child, so it needs no null check
      // and id is not changed; emptyRootLayout and rootView are the same object.
      ConstraintLayout emptyRootLayout = (ConstraintLayout) rootView;

      // Looked up last, so it is only reached after the button, the TextView and bottomView have
      // all been found.
      id = R.id.logo112ImageView;
      ImageView logo112ImageView = (ImageView) rootView.findViewById(id);
      if (logo112ImageView == null) {
        break missingId;
      }

      return new ViewVehicleProfileEmptyBinding((ConstraintLayout) rootView,
          addVehicleFromEmptyListButton, addVehicleTextView, bottomView, emptyRootLayout,
          logo112ImageView);
    }
    // Only reachable through a break from the labelled block above; the thrown message carries the
    // resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
