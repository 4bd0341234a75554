/*
 * Gives a fragment typed access to the views of the fragment_filter_places layout. Either inflate
 * method turns the layout into views and passes the root to bind. bind looks up five required
 * children by id in a fixed order: appBarLayout, eventsLayout, eventsPickedImageView,
 * match_parent, placesRecyclerView. It then either builds a holder of all five or throws naming
 * the first id it could not find. The final fields keep the found views for the life of the
 * instance.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.garsalix.android.R;

public final class FragmentFilterPlacesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout eventsLayout;

  @NonNull
  public final ImageView eventsPickedImageView;

  @NonNull
  public final TextView matchParent;

  @NonNull
  public final RecyclerView placesRecyclerView;

  /**
   * Private, so bind is the only way an instance is made, and bind passes only views it has
   * already checked for null.
   */
  private FragmentFilterPlacesBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout eventsLayout,
      @NonNull ImageView eventsPickedImageView, @NonNull TextView matchParent,
      @NonNull RecyclerView placesRecyclerView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.eventsLayout = eventsLayout;
    this.eventsPickedImageView = eventsPickedImageView;
    this.matchParent = matchParent;
    this.placesRecyclerView = placesRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterPlacesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root comes back detached and the inflater has no
    // parent from which to build its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout parameters. Attach
    // stays false because inflate with attach set returns the parent instead of the layout's own
    // root, and bind needs that root.
    View root = inflater.inflate(R.layout.fragment_filter_places, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterPlacesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.eventsLayout;
      LinearLayout eventsLayout = rootView.findViewById(id);
      if (eventsLayout == null) {
        break missingId;
      }

      id = R.id.eventsPickedImageView;
      ImageView eventsPickedImageView = rootView.findViewById(id);
      if (eventsPickedImageView == null) {
        break missingId;
      }

      id = R.id.match_parent;
      TextView matchParent = rootView.findViewById(id);
      if (matchParent == null) {
        break missingId;
      }

      id = R.id.placesRecyclerView;
      RecyclerView placesRecyclerView = rootView.findViewById(id);
      if (placesRecyclerView == null) {
        break missingId;
      }

      return new FragmentFilterPlacesBinding((LinearLayout) rootView, appBarLayout, eventsLayout,
          eventsPickedImageView, matchParent, placesRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
