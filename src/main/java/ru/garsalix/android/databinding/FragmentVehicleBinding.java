/*
 * Gives typed access to the views of the fragment_vehicle layout: an app bar, a list with
 * pull-to-refresh, a progress bar, error views with a reload button, and an included empty-list
 * layout. Both inflate methods inflate the layout and end in bind, and bind can also be called on
 * a tree that already exists. bind resolves each child by id, wraps the included
 * emptyVehicleListLayout in its own binding, and only then calls the private constructor. A
 * returned instance therefore has every field set, and its root must be a RelativeLayout.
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

public final class FragmentVehicleBinding implements ViewBinding {
  /**
   * Private; getRoot returns it, typed as RelativeLayout because bind casts the root before
   * storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A binding for the included layout, not a plain view; the include's children are reached
   * through it.
   */
  @NonNull
  public final ViewVehicleProfileEmptyBinding emptyVehicleListLayout;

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
   * Only bind calls this constructor, and only after every lookup has returned a view.
   */
  private FragmentVehicleBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull ViewVehicleProfileEmptyBinding emptyVehicleListLayout,
      @NonNull TextView errorTextView, @NonNull LinearLayout errorTryAgain,
      @NonNull ProgressBar progressBar, @NonNull MaterialButton reloadButton,
      @NonNull MaterialButton searchVehicleButton, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull RecyclerView vehicleRecyclerView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.emptyVehicleListLayout = emptyVehicleListLayout;
    this.errorTextView = errorTextView;
    this.errorTryAgain = errorTryAgain;
    this.progressBar = progressBar;
    this.reloadButton = reloadButton;
    this.searchVehicleButton = searchVehicleButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.vehicleRecyclerView = vehicleRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no container layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout root and not the parent. The
    // parent, if given, still supplies layout params, and the attach is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_vehicle, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVehicleBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; id holds the one found missing.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.emptyVehicleListLayout;
      // The include is located by its own id first, so if it is missing the error names this id
      // rather than anything inside the include.
      View emptyVehicleListLayout = rootView.findViewById(R.id.emptyVehicleListLayout);
      if (emptyVehicleListLayout == null) {
        break missingId;
      }
      // The found include root is handed to the nested binding's bind, and the resulting object is
      // what gets stored.
      ViewVehicleProfileEmptyBinding binding_emptyVehicleListLayout = ViewVehicleProfileEmptyBinding.bind(emptyVehicleListLayout);

      id = R.id.errorTextView;
      TextView errorTextView = rootView.findViewById(R.id.errorTextView);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.errorTryAgain;
      LinearLayout errorTryAgain = rootView.findViewById(R.id.errorTryAgain);
      if (errorTryAgain == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reloadButton;
      MaterialButton reloadButton = rootView.findViewById(R.id.reloadButton);
      if (reloadButton == null) {
        break missingId;
      }

      id = R.id.searchVehicleButton;
      MaterialButton searchVehicleButton = rootView.findViewById(R.id.searchVehicleButton);
      if (searchVehicleButton == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.vehicleRecyclerView;
      RecyclerView vehicleRecyclerView = rootView.findViewById(R.id.vehicleRecyclerView);
      if (vehicleRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a RelativeLayout, even when all children
      // are present.
      return new FragmentVehicleBinding((RelativeLayout) rootView, appBarLayout,
          binding_emptyVehicleListLayout, errorTextView, errorTryAgain, progressBar, reloadButton,
          searchVehicleButton, swipeRefreshLayout, vehicleRecyclerView);
    }
    // Reached only by a break, with id set to the first view not found in lookup order.
    // getResourceName gives its full name, such as ru.garsalix.android:id/progressBar, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
