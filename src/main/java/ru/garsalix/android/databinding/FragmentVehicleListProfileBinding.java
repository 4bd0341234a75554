/*
 * Wraps the fragment_vehicle_list_profile layout in one object whose final fields hold its root
 * RelativeLayout and nine child views, so callers reach them without repeated lookups. Either
 * inflate overload builds the view tree and hands it to bind. bind finds each child by id and
 * calls the private constructor only after every one is found; callers may also pass an already
 * inflated view straight to bind. The fields are set once in the constructor and never reassigned,
 * so a binding stays tied to the tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class FragmentVehicleListProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers can read the root but the binding holds
   * no other reference to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final LinearLayout errorTryAgain;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton reloadButton;

  @NonNull
  public final MaterialButton searchVehicleButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView vehicleRecyclerView;

  /**
   * Private, so bind is the only way to get an instance, which means every field has already
   * passed its null check.
   */
  private FragmentVehicleListProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout emptyLayout,
      @NonNull TextView errorTextView, @NonNull LinearLayout errorTryAgain,
      @NonNull ProgressBar progressBar, @NonNull MaterialButton reloadButton,
      @NonNull MaterialButton searchVehicleButton, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull RecyclerView vehicleRecyclerView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.emptyLayout = emptyLayout;
    this.errorTextView = errorTextView;
    this.errorTryAgain = errorTryAgain;
    this.progressBar = progressBar;
    this.reloadButton = reloadButton;
    this.searchVehicleButton = searchVehicleButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.vehicleRecyclerView = vehicleRecyclerView;
  }

  /**
   * Narrows the return type from View to RelativeLayout, so callers need no cast; it returns the
   * same object bind was given.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout parameters from, so the root's
   * layout_ attributes in the XML take effect only once the view is added to a container.
   */
  @NonNull
  public static FragmentVehicleListProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVehicleListProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and uses parent only to build the root's layout parameters; attaching is
    // done separately below so the view is added at most once.
    View root = inflater.inflate(R.layout.fragment_vehicle_list_profile, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVehicleListProfileBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error message.
    int id;
    // The lookups run in a fixed order and stop at the first miss, so only one id is reported. For
    // example, if both progressBar and reloadButton are absent, id still holds R.id.progressBar at
    // the break and the message names progressBar.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = rootView.findViewById(id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.errorTryAgain;
      LinearLayout errorTryAgain = rootView.findViewById(id);
      if (errorTryAgain == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reloadButton;
      MaterialButton reloadButton = rootView.findViewById(id);
      if (reloadButton == null) {
        break missingId;
      }

      id = R.id.searchVehicleButton;
      MaterialButton searchVehicleButton = rootView.findViewById(id);
      if (searchVehicleButton == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.vehicleRecyclerView;
      RecyclerView vehicleRecyclerView = rootView.findViewById(id);
      if (vehicleRecyclerView == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a RelativeLayout itself, not merely a view
      // that contains these ids; any other root type fails here with a ClassCastException.
      return new FragmentVehicleListProfileBinding((RelativeLayout) rootView, appBarLayout,
          emptyLayout, errorTextView, errorTryAgain, progressBar, reloadButton, searchVehicleButton,
          swipeRefreshLayout, vehicleRecyclerView);
    }
    // getResourceName gives the full package:type/entry form of the id, which makes the message
    // readable where the raw integer would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
