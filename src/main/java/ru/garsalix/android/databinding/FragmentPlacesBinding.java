/*
 * Holds typed references to the views of the fragment_places layout, under a ConstraintLayout
 * root: an app bar, a frame, a places list and a show-on-map button. bind checks each child by id
 * and builds the object only when all four exist. The inflate methods just inflate the layout and
 * then call bind.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class FragmentPlacesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout placesLayout;

  @NonNull
  public final RecyclerView placesRecyclerView;

  @NonNull
  public final MaterialButton showOnMapButton;

  private FragmentPlacesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout placesLayout,
      @NonNull RecyclerView placesRecyclerView, @NonNull MaterialButton showOnMapButton) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.placesLayout = placesLayout;
    this.placesRecyclerView = placesRecyclerView;
    this.showOnMapButton = showOnMapButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attach stays false. Because addView below does
    // the attaching, a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_places, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlacesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The four lookups run in order, and the first null one breaks out. A layout missing both
    // placesRecyclerView and showOnMapButton therefore reports only placesRecyclerView.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.placesLayout;
      FrameLayout placesLayout = rootView.findViewById(id);
      if (placesLayout == null) {
        break missingId;
      }

      id = R.id.placesRecyclerView;
      RecyclerView placesRecyclerView = rootView.findViewById(id);
      if (placesRecyclerView == null) {
        break missingId;
      }

      id = R.id.showOnMapButton;
      MaterialButton showOnMapButton = rootView.findViewById(id);
      if (showOnMapButton == null) {
        break missingId;
      }

      // Every argument is non-null at this point. The cast needs the root to be a
      // ConstraintLayout.
      return new FragmentPlacesBinding((ConstraintLayout) rootView, appBarLayout, placesLayout,
          placesRecyclerView, showOnMapButton);
    }
    // id still holds the failed lookup's id, which is resolved to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
