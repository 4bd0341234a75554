/*
 * Binds the injured-person layout, a LinearLayout root with two text views, injuredNoTextView and
 * injuredYesTextView. It uses the same inflate-then-bind path as the other screens, failing on the
 * first missing id.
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

public final class FragmentInjuredPersonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView injuredNoTextView;

  @NonNull
  public final TextView injuredYesTextView;

  private FragmentInjuredPersonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView injuredNoTextView, @NonNull TextView injuredYesTextView) {
    this.rootView = rootView;
    this.injuredNoTextView = injuredNoTextView;
    this.injuredYesTextView = injuredYesTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInjuredPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInjuredPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_injured_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInjuredPersonBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // injuredNoTextView is checked first, so if both views are missing only its name appears in
    // the exception message.
    missingId: {
      id = R.id.injuredNoTextView;
      TextView injuredNoTextView = (TextView) rootView.findViewById(id);
      if (injuredNoTextView == null) {
        break missingId;
      }

      id = R.id.injuredYesTextView;
      TextView injuredYesTextView = (TextView) rootView.findViewById(id);
      if (injuredYesTextView == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the layout's top element must be a LinearLayout
      // for the cast.
      return new FragmentInjuredPersonBinding((LinearLayout) rootView, injuredNoTextView,
          injuredYesTextView);
    }
    // Turns the failing id into its resource name so the message identifies which of the two views
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
