/*
 * Binds a layout rooted at a ConstraintLayout, which is exposed both through getRoot and as
 * emptyRootLayout. Its children are a MaterialButton, a TextView, a plain View and an ImageView.
 * inflate builds the hierarchy and delegates to bind. bind resolves each child by ID, casts the
 * root partway through, and builds the binding only when every lookup succeeds.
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

public final class ViewDriverLicenseProfileEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addDriverLicenseFromEmptyButton;

  @NonNull
  public final TextView addDriverLicenseTextView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ConstraintLayout emptyRootLayout;

  @NonNull
  public final ImageView logo112ImageView;

  private ViewDriverLicenseProfileEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addDriverLicenseFromEmptyButton,
      @NonNull TextView addDriverLicenseTextView, @NonNull View bottomView,
      @NonNull ConstraintLayout emptyRootLayout, @NonNull ImageView logo112ImageView) {
    this.rootView = rootView;
    this.addDriverLicenseFromEmptyButton = addDriverLicenseFromEmptyButton;
    this.addDriverLicenseTextView = addDriverLicenseTextView;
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
  public static ViewDriverLicenseProfileEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes from the XML are not applied against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDriverLicenseProfileEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the ConstraintLayout root itself, which bind both
    // searches and casts. Attaching to parent happens separately and needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_driver_license_profile_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDriverLicenseProfileEmptyBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.addDriverLicenseFromEmptyButton;
      MaterialButton addDriverLicenseFromEmptyButton = rootView.findViewById(id);
      if (addDriverLicenseFromEmptyButton == null) {
        break missingId;
      }

      id = R.id.addDriverLicenseTextView;
      TextView addDriverLicenseTextView = rootView.findViewById(id);
      if (addDriverLicenseTextView == null) {
        break missingId;
      }

      // bottomView is typed as a plain View, so a view of any class with this ID satisfies the
      // lookup.
      id = R.id.bottomView;
      View bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      // This cast sits between lookups. If one of the first three children is missing, the
      // missing-view exception is thrown before the root type is checked. A root of the wrong type
      // fails here, before logo112ImageView is looked up.
      ConstraintLayout emptyRootLayout = (ConstraintLayout) rootView;

      id = R.id.logo112ImageView;
      ImageView logo112ImageView = rootView.findViewById(id);
      if (logo112ImageView == null) {
        break missingId;
      }

      // emptyRootLayout and the first argument are the same object, so emptyRootLayout and
      // getRoot() return one ConstraintLayout.
      return new ViewDriverLicenseProfileEmptyBinding((ConstraintLayout) rootView,
          addDriverLicenseFromEmptyButton, addDriverLicenseTextView, bottomView, emptyRootLayout,
          logo112ImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
