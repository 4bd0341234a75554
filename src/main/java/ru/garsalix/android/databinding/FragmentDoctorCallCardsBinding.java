/*
 * Binds the fragment_doctor_call_cards layout, giving typed access to an app bar, a RecyclerView,
 * a SwipeRefreshLayout and a nested loading view. inflate creates the tree and bind checks each
 * required id in order. bind then builds the instance, or throws an exception naming the first
 * missing id. The loading view is wrapped in its own ViewLoadingBinding, so this object holds a
 * nested binding alongside plain view references.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.garsalix.android.R;

public final class FragmentDoctorCallCardsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView doctorCallCardsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * A nested binding rather than a view; reach the loading view's children through this object's
   * own fields.
   */
  @NonNull
  public final ViewLoadingBinding viewLoading;

  private FragmentDoctorCallCardsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView doctorCallCardsRecyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.doctorCallCardsRecyclerView = doctorCallCardsRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoctorCallCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoctorCallCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; parent, if given, only supplies layout
    // params until the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_doctor_call_cards, parent, false);
    // A true value with a null parent fails at addView, so callers must pass a container whenever
    // they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoctorCallCardsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.doctorCallCardsRecyclerView;
      RecyclerView doctorCallCardsRecyclerView = rootView.findViewById(R.id.doctorCallCardsRecyclerView);
      if (doctorCallCardsRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      // Looked up as a plain View because only its presence is checked here; binding its inner
      // children is left to ViewLoadingBinding.bind.
      View viewLoading = rootView.findViewById(R.id.viewLoading);
      if (viewLoading == null) {
        break missingId;
      }
      // Runs only after the viewLoading id was found, so ViewLoadingBinding.bind never receives
      // null from this method.
      ViewLoadingBinding binding_viewLoading = ViewLoadingBinding.bind(viewLoading);

      return new FragmentDoctorCallCardsBinding((RelativeLayout) rootView, appBarLayout,
          doctorCallCardsRecyclerView, swipeRefreshLayout, binding_viewLoading);
    }
    // Reports the first id absent in lookup order, e.g. a missing RecyclerView yields a name
    // ending in id/doctorCallCardsRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
