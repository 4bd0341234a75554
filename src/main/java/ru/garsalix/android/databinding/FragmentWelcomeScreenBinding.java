/*
 * Binds the fragment_welcome_screen layout, a RelativeLayout root with five required children,
 * into one object of final view references. Both inflate methods create the tree without attaching
 * it through the inflater and then call bind, which also serves callers that already hold a root.
 * bind looks the views up in field order and throws on the first one that is missing, naming its
 * resource id.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class FragmentWelcomeScreenBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton authorizationButton;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final LinearLayout icon112;

  @NonNull
  public final TextView registrationTextView;

  @NonNull
  public final LinearLayout welcomeBarLayout;

  private FragmentWelcomeScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton authorizationButton, @NonNull LinearLayout buttonsLayout,
      @NonNull LinearLayout icon112, @NonNull TextView registrationTextView,
      @NonNull LinearLayout welcomeBarLayout) {
    this.rootView = rootView;
    this.authorizationButton = authorizationButton;
    this.buttonsLayout = buttonsLayout;
    this.icon112 = icon112;
    this.registrationTextView = registrationTextView;
    this.welcomeBarLayout = welcomeBarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root receives no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params here. attachToParent true needs a
    // non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_welcome_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // With authorizationButton present but icon112 absent, the block is left with id set to
      // R.id.icon112, and the message names that id.
      id = R.id.authorizationButton;
      MaterialButton authorizationButton = rootView.findViewById(id);
      if (authorizationButton == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = rootView.findViewById(id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.icon112;
      LinearLayout icon112 = rootView.findViewById(id);
      if (icon112 == null) {
        break missingId;
      }

      id = R.id.registrationTextView;
      TextView registrationTextView = rootView.findViewById(id);
      if (registrationTextView == null) {
        break missingId;
      }

      id = R.id.welcomeBarLayout;
      LinearLayout welcomeBarLayout = rootView.findViewById(id);
      if (welcomeBarLayout == null) {
        break missingId;
      }

      // The RelativeLayout cast happens after all five lookups, so a wrong root type throws
      // ClassCastException instead of the missing-view error.
      return new FragmentWelcomeScreenBinding((RelativeLayout) rootView, authorizationButton,
          buttonsLayout, icon112, registrationTextView, welcomeBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
