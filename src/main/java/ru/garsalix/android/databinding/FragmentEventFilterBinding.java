/*
 * Binds the event filter layout, R.layout.fragment_event_filter, to four typed fields: two arrow
 * ImageViews and two LinearLayouts. Both inflate overloads build the tree and hand it to bind.
 * bind checks the four ids in order and throws at the first one missing, so a returned binding has
 * no null field.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class FragmentEventFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowLocationImageView;

  @NonNull
  public final ImageView arrowTypeEventImageView;

  @NonNull
  public final LinearLayout locationEventLayout;

  @NonNull
  public final LinearLayout typeEventLayout;

  private FragmentEventFilterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowLocationImageView, @NonNull ImageView arrowTypeEventImageView,
      @NonNull LinearLayout locationEventLayout, @NonNull LinearLayout typeEventLayout) {
    this.rootView = rootView;
    this.arrowLocationImageView = arrowLocationImageView;
    this.arrowTypeEventImageView = arrowTypeEventImageView;
    this.locationEventLayout = locationEventLayout;
    this.typeEventLayout = typeEventLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so LayoutParams can be made for the root. The tree is attached by hand
    // afterwards, and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_event_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of checks sets which id is named when several are missing. Without both arrows,
      // only arrowLocationImageView is reported.
      id = R.id.arrowLocationImageView;
      ImageView arrowLocationImageView = rootView.findViewById(id);
      if (arrowLocationImageView == null) {
        break missingId;
      }

      id = R.id.arrowTypeEventImageView;
      ImageView arrowTypeEventImageView = rootView.findViewById(id);
      if (arrowTypeEventImageView == null) {
        break missingId;
      }

      id = R.id.locationEventLayout;
      LinearLayout locationEventLayout = rootView.findViewById(id);
      if (locationEventLayout == null) {
        break missingId;
      }

      id = R.id.typeEventLayout;
      LinearLayout typeEventLayout = rootView.findViewById(id);
      if (typeEventLayout == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException after all
      // four lookups succeed.
      return new FragmentEventFilterBinding((LinearLayout) rootView, arrowLocationImageView,
          arrowTypeEventImageView, locationEventLayout, typeEventLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName, and the unchecked exception
    // propagates through both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
